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
import app.contacts.Person;
import app.shares.Share;
import entries.BillEntry;

/** Each record kind is saved and loaded back through its own methods and real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void groupSavesAndLoads() {
        ActionRequest g = new ActionRequest();
        g.setName("Trip");
        g.setCurrency("EUR");
        g.setParticipants(new ArrayList<>(Arrays.asList(1L, 2L)));
        g.save(ctx);
        ArrayList all = ActionRequest.loadAll(ctx);
        assertEquals(1, all.size());
        ActionRequest loaded = new ActionRequest();
        loaded.loadById(ctx, Long.toString(((ActionRequest) all.get(0)).id));
        assertEquals("Trip", loaded.name);
        assertEquals("EUR", loaded.currency);
        assertEquals(2, loaded.participants.size());
    }

    @Test
    public void personSavesAndLoads() {
        Person p = new Person();
        p.setFirstName("Ann");
        p.setLastName("");
        p.setEmail("ann@example.org");
        p.save(ctx);
        ArrayList<Person> all = Person.loadAll(ctx);
        assertEquals(1, all.size());
        assertEquals("Ann", all.get(0).firstName);
        assertEquals("ann@example.org", all.get(0).email);
    }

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

    @Test
    public void categorySavesAndLoads() {
        BillEntry c = new BillEntry();
        c.setName("Rent");
        c.setIconIndex(4);
        c.setColor(0xff336699);
        c.save(ctx);
        c.setName("Rent and heat");
        c.save(ctx);
        ArrayList all = BillEntry.loadAll(ctx);
        assertEquals(1, all.size());
        BillEntry loaded = new BillEntry();
        loaded.load(ctx, Long.toString(((BillEntry) all.get(0)).id));
        assertEquals("Rent and heat", loaded.name);
        assertEquals(4, loaded.iconIndex);
        assertEquals(0xff336699, loaded.getColor());
    }
}
