/*
 * Tests of the data layer that use no UI. A bill with three shares must round-trip with its
 * amounts and add its members to the group. Saving the same new group, person or bill twice must
 * leave one row, and colors with zero or low alpha must come back unchanged. A divisor of 1 must
 * change how amount text is read and shown.
 */
package com.quaveren.splitbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.bills.BillRecord;
import app.cache.group.ActionRequest;
import app.contacts.Person;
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
        // Reloaded so the group has its database id before bills refer to it.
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
            // 10.00 per share, so each comes back as 1000 and the bill as 3000.
            s.setAmountText("10.00");
            shares.add(s);
        }
        b.setTransactions(shares);
        b.saveToDb(ctx, g, true);
        ArrayList<BillRecord> bills = BillRecord.loadAll(ctx, g);
        assertEquals(1, bills.size());
        BillRecord loaded = new BillRecord();
        // loadFromDb takes the row id as a string.
        loaded.loadFromDb(ctx, g, Long.toString(bills.get(0).rowId));
        assertEquals(3000, loaded.getAmount());
        assertEquals(3, loaded.getTransactions().size());
        assertEquals(1000, loaded.getTransactions().get(2).amount);
        assertEquals(3, loaded.getTransactions().get(2).personId);
        // The members that the bill names are added to its group.
        g.loadById(ctx, Long.toString(g.id));
        // Persons 1 to 3, named only in the shares, now belong to the group.
        assertTrue(g.participants.containsAll(Arrays.asList(1L, 2L, 3L)));
    }

    @Test
    public void savingANewRecordTwiceKeepsOneRowAndItsColor() {
        ActionRequest g = new ActionRequest();
        g.setName("Flat");
        // Color.TRANSPARENT is 0, and the saved group must come back with exactly that value.
        g.setColor(Color.TRANSPARENT);
        g.save(ctx);
        g.save(ctx);
        assertEquals(1, ActionRequest.loadAll(ctx).size());
        assertEquals(Color.TRANSPARENT, ((ActionRequest) ActionRequest.loadAll(ctx).get(0)).getColorValue());
        Person p = new Person();
        p.setFirstName("Ann");
        // The alpha byte here is 0x0A, and the color must come back unchanged.
        p.setColor(0x0A336699);
        p.save(ctx);
        p.save(ctx);
        assertEquals(1, Person.loadAll(ctx).size());
        assertEquals(0x0A336699, Person.loadAll(ctx).get(0).getColor());
        BillRecord b = new BillRecord();
        b.setAmountFromText("5.00");
        b.saveToDb(ctx, g, true);
        // The second save of the same record must not add a row.
        b.saveToDb(ctx, g, true);
        assertEquals(1, BillRecord.loadAll(ctx, g).size());
    }

    @Test
    public void aStoredDivisorScalesTheAmountText() {
        ActionRequest g = new ActionRequest();
        g.save(ctx);
        BillRecord b = new BillRecord();
        b.setAmountDivisor(1);
        b.setAmountFromText("1234");
        b.saveToDb(ctx, g, true);
        BillRecord loaded = BillRecord.loadAll(ctx, g).get(0);
        // With divisor 1, the stored 1234 reads back as the text 1234.00, using the same
        // default-locale format.
        assertEquals(String.format("%.2f", 1234.0), loaded.getAmountText());
        loaded.setAmountFromText("50");
        // With divisor 1, the text 50 sets an amount of 50.
        assertEquals(50, loaded.getAmount());
    }
}
