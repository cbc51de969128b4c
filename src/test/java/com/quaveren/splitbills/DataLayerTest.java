package com.quaveren.splitbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.bills.BillRecord;
import app.cache.group.ActionRequest;
import app.shares.Share;

/** A bill with its shares is saved and loaded back through its own methods and real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void billSavesItsShares() {
        ActionRequest g = new ActionRequest();
        g.setName("Flat");
        g.save(ctx);
        g = (ActionRequest) ActionRequest.loadAll(ctx).get(0);
        BillRecord b = new BillRecord();
        b.setAmountFromText("30.00");
        b.setCurrency("EUR");
        b.setPayerIds(new ArrayList<>(Arrays.asList(1L)));
        ArrayList<Share> shares = new ArrayList<>();
        for (long person = 1; person <= 3; person++) {
            Share s = new Share();
            s.payerId = 1;
            s.personId = person;
            s.setAmountText("10.00");
            shares.add(s);
        }
        b.setTransactions(shares);
        b.saveToDb(ctx, g, true);
        ArrayList<BillRecord> bills = BillRecord.loadAll(ctx, g);
        assertEquals(1, bills.size());
        BillRecord loaded = new BillRecord();
        loaded.loadFromDb(ctx, g, Long.toString(bills.get(0).rowId));
        assertEquals(3000, loaded.getAmount());
        assertEquals(3, loaded.getTransactions().size());
        assertEquals(1000, loaded.getTransactions().get(2).amount);
        assertEquals(3, loaded.getTransactions().get(2).personId);
        // The members that the bill names are added to its group.
        g.loadById(ctx, Long.toString(g.id));
        assertTrue(g.participants.containsAll(Arrays.asList(1L, 2L, 3L)));
    }
}
