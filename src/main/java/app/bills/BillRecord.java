/*
 * Holds one bill as a JSON string in data, which is read from and written to table B of the
 * request's bill database. parseJson turns data into jsonObject and clears every cached flag, so
 * each getter reads its key (de, am, amd, cu, pb, tra, ct, pi, di, ref, ca, ua) from jsonObject on
 * first use only, while a setter marks its flag so the field value wins. serialize rebuilds data
 * from the getters and fields, and saveToDb calls it before writing, after adding any new payer or
 * share person ids to the request's participants.
 */
package app.bills;

import app.util.AppUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cache.group.ActionRequest;
import entries.Category;
import app.shares.Share;
import logging.ErrorLogger;

/**
 * This class holds data of a single spent. Internally the data is stored as JSON string, which later can be stored in DB.
 * Implements Comparable<BillRecord> so the spent data can be sorted by creation date, most recent first.
 */
public final class BillRecord implements Comparable<BillRecord> {
    //this method is used for sorting the spent by date
    @Override
    public final int compareTo(BillRecord other)
    {
        // The arguments are reversed to put newer bills first: if this bill was created at 200 ms
        // and other at 100 ms, Long.compare(100, 200) is negative, so this bill sorts before the
        // older one.
        return Long.compare(other.getCreatedAtDate().getTime(), getCreatedAtDate().getTime());
    }

    /**
     * -1 marks a record not yet stored; saveToDb replaces it with the id SQLite assigns on insert.
     */
    public long rowId = -1;
    /**
     * Raw JSON text of column d; serialize rewrites it and parseJson reads it.
     */
    public String data = "";
    /**
     * Taken from the default locale when the record is made; used in nonNumberPattern and as the
     * replacement character in setAmountFromText.
     */
    public final char decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
    //A new record starts with its creation and update time set to now
    public BillRecord() {
        // Setting the created date also fills updatedAt, because setCreatedAt copies createdAt
        // into an empty updatedAt.
        setCreatedAtDate(Calendar.getInstance().getTime());
        // Marking every field cached keeps the getters away from the empty jsonObject, so the
        // field initialisers and the date just set stand.
        updatedAtCached = true;
        createdAtCached = true;
        referenceCached = true;
        dividedCached = true;
        photoPathsCached = true;
        tagIdsCached = true;
        transactionsCached = true;
        payerIdsCached = true;
        currencyCached = true;
        amountDivisorCached = true;
        amountCached = true;
        descriptionCached = true;
    }

    //this method returns bills from DB in unsorted way
    public static ArrayList<BillRecord> loadAll(Context context, ActionRequest actionRequest)
    {
        ArrayList<BillRecord> bills = new ArrayList<>();
        try {
            // Opening through the request's helper creates that request's database and table B if
            // they do not exist yet.
            SQLiteDatabase db = new BillDbHelper(context, actionRequest).getReadableDatabase();
            Cursor cursor = db.query("B", null, null, null, null, null, "_id ASC");
            try {
                // The catch sits outside the loop, so one bad row stops reading and the bills read
                // before it are still returned.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    BillRecord bill = new BillRecord();
                    bill.setRowId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("_id"))));
                    bill.setData(cursor.getString(cursor.getColumnIndexOrThrow("d")));
                    // Each record parses its own jsonObject; fields are still read from it lazily.
                    bill.parseJson();
                    bills.add(bill);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
            db.close();
        }catch(Exception e)
        {
            // Failures opening or querying the database are logged and the list built so far,
            // possibly empty, is returned.
            ErrorLogger.log(e, new StringBuilder("B262: "), "acmeAppCodeB");
        }
        return bills;
    }

    //incremented on every save, so callers can tell whether the stored data changed since they read it
    public static long saveCounter=0;
    /**
     * Only inequality is tested: a caller that stored 5 gets true once a single save moves the
     * counter to 6.
     */
    public static boolean isSaveStale(long oldSaveCounter){return oldSaveCounter!=saveCounter;}
    public final synchronized void loadFromDb(Context context, ActionRequest request, String _rowId)
    {
        SQLiteDatabase db = new BillDbHelper(context, request).getReadableDatabase();
        // With no matching row moveToFirst fails and reading the column throws, so the record
        // keeps its previous rowId and data.
        Cursor cursor = db.query("B", null, "_id like ?", new String[]{_rowId}, null, null, "_id ASC");
        try{
            cursor.moveToFirst();
            setRowId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("_id"))));
            setData(cursor.getString(cursor.getColumnIndexOrThrow("d")));
        }catch(Exception e)
        {
            e.printStackTrace();
            cursor.close();
            db.close();
            return;
        }
        cursor.close();
        db.close();
        // Runs only after a successful read, once cursor and database are closed, and clears the
        // cached flags so getters see the loaded data.
        parseJson();
    }
    public final synchronized void setRowId(long _rowId){rowId=_rowId;}
    private final synchronized void setData(String _data)
    {
        data=_data;
    }
    //This method parses internal data into a JSON object; the fields are then read from it lazily
    public JSONObject jsonObject = new JSONObject();
    /**
     * If data is not valid JSON the constructor throws before any flag is cleared, so jsonObject
     * is emptied while already cached fields keep their values.
     */
    public synchronized final void parseJson()
    {
        try {
            jsonObject = new JSONObject(data);
            createdAtCached=false;
            currencyCached=false;
            descriptionCached=false;
            amountCached=false;
            amountDivisorCached=false;
            payerIdsCached=false;
            transactionsCached=false;
            tagIdsCached=false;
            photoPathsCached=false;
            dividedCached=false;
            referenceCached=false;
            updatedAtCached=false;
        }catch(Exception e)
        {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
    }
    /**
     * Builds a new JSON object through the getters, so a field never read is first loaded from
     * jsonObject and then written back; only data is replaced, jsonObject stays as it was.
     */
    public synchronized final void serialize()
    {
        try {
            JSONObject temp = new JSONObject();
            String data;
            // This local hides the field of the same name; the field is set only at the end
            // through this.data.
            data = getDescription();
            // An empty description is left out of the JSON and reads back as "" through
            // getJsonString.
            if (data!=null && !data.isEmpty())
                temp.put("de", data);
            temp.put("am", getAmount());
            temp.put("amd", getAmountDivisor());
            temp.put("cu", getCurrency());
            JSONArray jsonArray = new JSONArray();
            List<Long> temp1 = getPayerIds();
            for (Long i : temp1)
            {
                jsonArray.put(i);
            }
            temp.put("pb", jsonArray);
            jsonArray = new JSONArray();
            List<Share> temp2 = getTransactions();
            for (Share i:temp2) {
                // Each Share is stored as a nested object built from its own JSON text.
                jsonArray.put(new JSONObject(i.toJson()));
            }
            temp.put("tra", jsonArray);
            List<Long> tagIds = getTagIds();
            jsonArray = new JSONArray();
            if(tagIds != null) {
                for(Long i : tagIds)
                {
                    jsonArray.put(i);
                }
            }
            temp.put("ct", jsonArray);
            List<String> paths = getPhotoPaths();
            jsonArray = new JSONArray();
            for (String i:paths)
            {
                jsonArray.put(i);
            }
            temp.put("pi", jsonArray);
            // divided has no getter, so its lazy load from key di is done inline here.
            if(!dividedCached)
            {
                divided=getJsonString("di");
                dividedCached=true;
            }
            // di is written only when it is "1"; any other value is dropped.
            if(divided.equals("1"))
                temp.put("di", divided);
            if(hasReference())
                temp.put("ref", reference);
            // ca and ua are written on each serialize, even when empty.
            temp.put("ca", getCreatedAt());
            if(!updatedAtCached)
            {
                updatedAt=getJsonString("ua");
                updatedAtCached=true;
            }
            temp.put("ua", updatedAt);
            this.data=temp.toString();
        } catch (Exception e) {
            // On any failure data keeps its previous JSON, since it is assigned only after the
            // whole object is built.
            Log.e("acmeAppCodeB", "B44: "+e.getMessage()+toString());
        }
    }
    public final synchronized void saveToDb(Context context, ActionRequest actionRequest, boolean markUpdated)
    {
        // Incremented before any work, so isSaveStale reports a change even if the write fails
        // later.
        saveCounter++;
        if(markUpdated)
            setUpdatedNow();
        serialize();
        //we need to reflect user changes to other places
        ArrayList<Long> savedUserIds = actionRequest.participants;
        HashSet<Long> oldHash = new HashSet<>(savedUserIds);
        HashSet<Long> usersToAdd = new HashSet<>(getPayerIds());
        // Reads the transactions field directly; serialize has already loaded it through
        // getTransactions if it was not cached.
        for (Share i : transactions) {
            usersToAdd.add(i.personId);
        }
        // Only ids not yet in participants remain: participants [1, 2], payers [2] and share
        // people [3] leave {3}, which is appended and the request saved.
        usersToAdd.removeAll(oldHash);
        if (usersToAdd.size() > 0) {
            savedUserIds.addAll(usersToAdd);
            actionRequest.setParticipants(savedUserIds);
            actionRequest.save(context);
        }

        BillDbHelper billDbHelper = new BillDbHelper(context, actionRequest);
        SQLiteDatabase db = billDbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("d", data);
        // Update first and insert only when no row matched; a new record with rowId -1 never
        // matches, so it is inserted with an id chosen by SQLite, which is copied into rowId.
        int count = db.update("B", values, "_id LIKE ?", new String[]{""+rowId});
        db.close();
        if(count==0)
        {
            // The database is opened again because the handle used for the update was already
            // closed.
            db = billDbHelper.getWritableDatabase();
            long newRowId = db.insert("B", null, values);
            db.close();
            if (newRowId == -1)
                Log.e("acmeAppCodeB", "Data not stored in DB!");
            else {
                rowId = newRowId;
                Log.d("acmeAppCodeB", "Data stored in DB!");
            }
        }else{
            Log.d("acmeAppCodeB", "Data updated in DB!");
        }
    }
    @Override
    public final String toString() {
        return "\n"+super.toString()+"\n<<acmeAppCodeB>> "+rowId+": "+data;
    }

    //Creates an unsaved copy of this bill, copying its photo files as well
    public final BillRecord copyWithPhotos(Context appContext)
    {
        // The new record's created time is set to now by its constructor and is overwritten
        // further down.
        BillRecord copy=new BillRecord();
        try {
            // rowId -1 makes the copy's next saveToDb insert a new row instead of updating this
            // bill's row.
            copy.setRowId(-1);
            copy.setDescription(getDescription());
            copy.setAmount(getAmount());
            copy.setAmountDivisor(getAmountDivisor());
            copy.setCurrency(getCurrency());
            // Each list is a new ArrayList, so adding to the copy's lists leaves this bill's lists
            // unchanged; the Share objects themselves are the same instances in both.
            copy.setPayerIds(new ArrayList<>(getPayerIds()));
            copy.setTransactions(new ArrayList<>(getTransactions()));
            copy.setTagIds(new ArrayList<>(getTagIds()));
            int i=0;
            ArrayList<String> migratedImages=new ArrayList<>();
            for(String j:getPhotoPaths())
            {
                try {
                    // Each photo gets a new file with its index as prefix, 0_, 1_ and so on; the
                    // index advances even when that photo's copy fails.
                    String spentReceiptLocation=AppUtils.createImageFile(appContext, ""+(i++)+"_").getPath();
                    AppUtils.copyUriToFile(appContext, Uri.fromFile(new File(j)), spentReceiptLocation);
                    migratedImages.add(spentReceiptLocation);
                }catch(Exception e)
                {
                    e.printStackTrace();
                    AppUtils.logError(e, "acmeAppCodeB", "67");
                }
            }
            copy.setPhotoPaths(migratedImages);
            if(!dividedCached)
            {
                divided=getJsonString("di");
                dividedCached=true;
            }
            boolean divide=divided.equals("1");
            // divided has no setter, so the copy's field and flag are set directly under the
            // copy's lock; any value other than "1" becomes empty.
            synchronized(copy) {
                copy.dividedCached = true;
                if (divide)
                    copy.divided = "1";
                else
                    copy.divided = "";
            }
            copy.setReference(hasReference());
            // setCreatedAt and setUpdatedAt pull each other into line, so if this bill's updated
            // text is earlier than its created one, the copy's created time is moved back to it.
            copy.setCreatedAtDate(getCreatedAtDate());
            if(!updatedAtCached)
            {
                updatedAt=getJsonString("ua");
                updatedAtCached=true;
            }
            copy.setUpdatedAtDate(AppUtils.parseDate(updatedAt));
        }catch(Exception e)
        {
            // A failure part way returns a partly filled copy.
            AppUtils.logError(e, "acmeAppCodeB", "81");
        }
        return copy;
    }

    public String description = "";
    public boolean descriptionCached = false;
    public final synchronized void setDescription(String description){
        descriptionCached=true;
        this.description = description;
    }
    /**
     * The first call loads de from jsonObject; later calls return the field without locking.
     */
    public final String getDescription(){
        if(!descriptionCached)
        {
            description = getJsonString("de");
            descriptionCached = true;
        }
        return description;
    }
    //Amounts are kept as whole numbers divided by amountDivisor, so with the default of 100 a value of 100 means 1.00
    public long amount=0;
    public boolean amountCached = false;
    /**
     * Matches runs of anything but digits, the locale's decimal separator, exponent separator and
     * minus sign.
     */
    public final Pattern nonNumberPattern = Pattern.compile("[^\\d"+decimalSeparator+DecimalFormatSymbols.getInstance().getExponentSeparator()+DecimalFormatSymbols.getInstance().getMinusSign()+"]+");
    public final synchronized void setAmountFromText(String amount)
    {
        // The flag is set first, so if parsing fails amount keeps its current field value and am
        // is no longer read from jsonObject.
        amountCached=true;
        try {
            //we may have unexpected separators, replace them with the decimal separator. This prevents parse errors.
            Matcher matcher = nonNumberPattern.matcher(amount);
            String normalized = amount;
            // Only the first run found is replaced, wherever that same text occurs; under a locale
            // with comma decimals, "12.34" becomes "12,34", which the locale's NumberFormat reads
            // as 12.34.
            if(matcher.find()){
                String nonNumber = amount.substring(matcher.start(), matcher.end());
                if(!nonNumber.isEmpty())
                    normalized=amount.replace(nonNumber, decimalSeparator+"");
            }
            Number decimalNumber = NumberFormat.getInstance(Locale.getDefault()).parse(normalized);
            if(decimalNumber != null) {
                // The text is parsed with the locale's NumberFormat and scaled by the divisor, so
                // "12.34" with a divisor of 100 gives 1234; a loaded record uses its stored divisor.
                this.amount = Math.round(decimalNumber.doubleValue() * getAmountDivisor());
                try {
                    // Double.parseDouble reads the raw text with a dot as decimal mark; the
                    // smaller of the two scaled results is kept, and text it cannot read leaves
                    // the first result.
                    long test = Math.round(Double.parseDouble(amount)*getAmountDivisor());
                    if(test<this.amount){
                        this.amount = test;
                    }
                }catch(Exception e1)
                {
                    Log.e("acmeAppCodeB", "B160:"+e1.getMessage());
                    AppUtils.logError(e1, "acmeAppCodeB", "161");
                }
            }
        }catch(Exception e)
        {
            Log.e("acmeAppCodeB", "B119:"+e.getMessage());
            AppUtils.logError(e, "acmeAppCodeB", "166");
        }
    }
    /**
     * Does not rescale amount: a stored 1234 reads as 12.34 with divisor 100 but as 1.234 with
     * 1000.
     */
    public final synchronized void setAmountDivisor(long amountDivisor){
        amountDivisorCached=true;
        this.amountDivisor = amountDivisor;
    }
    public final synchronized void setAmount(long amount){
        amountCached=true;
        this.amount = amount;
    }
    /**
     * A record parsed from JSON without amd gets 0 from getJsonLong, not this default.
     */
    public long amountDivisor=100;
    public boolean amountDivisorCached=false;
    public final String getAmountText() {
        if(!amountCached) {
            amount = getJsonLong("am");
            amountCached=true;
        }
        // Two decimals in the default locale: 1234 over 100 prints 12.34, or 12,34 where comma is
        // the decimal separator.
        return String.format(Locale.getDefault(), "%.2f", (double) amount/getAmountDivisor());
    }
    public final long getAmountDivisor() {
        if(!amountDivisorCached) {
            amountDivisor = getJsonLong("amd");
            amountDivisorCached=true;
        }
        return amountDivisor;
    }
    public final long getAmount() {
        if(!amountCached) {
            amount = getJsonLong("am");
            amountCached=true;
        }
        return amount;
    }

    public String currency = "";
    public boolean currencyCached = false;
    public final synchronized void setCurrency(String currency){
        currencyCached=true;
        this.currency = currency;
    }
    public final String getCurrency() {
        if(!currencyCached) {
            currency = getJsonString("cu");
            currencyCached=true;
        }
        return currency;
    }

    public ArrayList<Long> payerIds = new ArrayList<>();
    public boolean payerIdsCached = false;
    public final synchronized void setPayerIds(ArrayList<Long> ids){
        payerIdsCached=true;
        payerIds = ids;
    }
    public final List<Long> getPayerIds() {
        if(!payerIdsCached) {
            payerIds = getJsonLongList("pb");
            payerIdsCached=true;
        }
        return payerIds;
    }
    /**
     * A missing or non-array key gives an empty list and a debug log; entries that cannot be read
     * as a number are skipped.
     */
    public final ArrayList<Long> getJsonLongList(String key)
    {
        ArrayList<Long> jsonList = new ArrayList<>();
        try{
            JSONArray tempRecords = jsonObject.getJSONArray(key);
            if(tempRecords != null) {
                jsonList.clear();
                for (int i = 0; i < tempRecords.length(); i++) {
                    try {
                        jsonList.add(tempRecords.getLong(i));
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        } catch(Exception e)
        {
            Log.d("acmeAppCodeB", key+" is empty!");
        }
        return jsonList;
    }
    public ArrayList<Share> transactions = new ArrayList<>();
    public boolean transactionsCached = false;
    public final synchronized void setTransactions(ArrayList<Share> shares){
        transactionsCached=true;
        transactions = shares;
    }
    /**
     * Builds a new list into a local that hides the field, then stores it; a share whose JSON
     * fails to parse is left out.
     */
    public final List<Share> getTransactions() {
        if(!transactionsCached) {
            ArrayList<Share> transactions = new ArrayList<>();
            try{
                JSONArray tempTransactions = jsonObject.getJSONArray("tra");
                if(tempTransactions != null) {
                    transactions.clear();
                    for (int i = 0; i < tempTransactions.length(); i++) {
                        try {
                            transactions.add(new Share(tempTransactions.getJSONObject(i).toString()));
                        }catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            } catch(Exception e)
            {
                Log.d("acmeAppCodeB", "tra is empty!");
            }
            this.transactions=transactions;
            transactionsCached=true;
        }
        // A field set to null by setTransactions yields a fresh empty list, which is not stored.
        if(transactions!=null)
            return transactions;
        else
            return new ArrayList<>();
    }
    public ArrayList<Long> tagIds = new ArrayList<>();
    public boolean tagIdsCached = false;
    public final synchronized void setTagIds(ArrayList<Long> tags){
        tagIdsCached=true;
        tagIds = tags;
    }
    public final List<Long> getTagIds() {
        if(!tagIdsCached) {
            tagIds = getJsonLongList("ct");
            tagIdsCached=true;
        }
        return tagIds;
    }
    /**
     * Each tag id loads its Category one at a time; any failure stops the loop and returns the
     * categories loaded so far.
     */
    public final ArrayList<Category> getTagItems(Context appContext)
    {
        if(!tagIdsCached) {
            tagIds = getJsonLongList("ct");
            tagIdsCached=true;
        }
        ArrayList<Category> temp = new ArrayList<>();
        // A null list set by setTagIds is replaced in the field itself, not only for this call.
        if(tagIds == null)
            tagIds = new ArrayList<>();
        try {
            Category categoryData;
            for (Long i : tagIds) {
                categoryData = new Category();
                categoryData.load(appContext, ""+i);
                temp.add(categoryData);
            }
        } catch (Exception e) {
            AppUtils.logError(e, "acmeAppCodeB", "268");
        }
        return temp;
    }
    public List<String> photoPaths = new ArrayList<>();
    public boolean photoPathsCached = false;
    public final synchronized void setPhotoPaths(List<String> photoPaths){
        photoPathsCached=true;
        this.photoPaths=photoPaths;
    }
    /**
     * Same lazy pattern as the other lists: a missing pi key gives an empty list and unreadable
     * entries are skipped.
     */
    public final List<String> getPhotoPaths() {
        if(!photoPathsCached) {
            ArrayList<String> paths = new ArrayList<>();
            try{
                JSONArray tempPaths = jsonObject.getJSONArray("pi");
                if(tempPaths != null) {
                    paths.clear();
                    for (int i = 0; i < tempPaths.length(); i++) {
                        try {
                            paths.add(tempPaths.getString(i));
                        }catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            } catch(Exception e)
            {
                Log.d("acmeAppCodeB", "pi is empty!");
            }
            photoPaths=paths;
            photoPathsCached=true;
        }
        return photoPaths;
    }

    /**
     * Only "1" means divided; with no getter or setter, serialize and copyWithPhotos load it from
     * di themselves.
     */
    public String divided = "";
    public boolean dividedCached=false;

    public String reference = "";
    public boolean referenceCached = false;
    /**
     * Stored as "1" or "" so serialize can write the text unchanged.
     */
    public final synchronized void setReference(Boolean hasReference){
        this.referenceCached=true;
        this.reference = hasReference?"1":"";
    }
    public final boolean hasReference() {
        if(!referenceCached) {
            reference = getJsonString("ref");
            referenceCached=true;
        }
        return reference.equals("1");
    }

    /**
     * Parsed form of createdAt, which compareTo reads through getCreatedAtDate.
     */
    public Date date;
    public String createdAt = "";
    public boolean createdAtCached = false;
    public final synchronized void setCreatedAtDate(Date createdAt){
        createdAtCached=true;
        this.date = createdAt;
        setCreatedAt(AppUtils.formatDate(createdAt));
    }
    /**
     * Also raises updatedAt to createdAt when updatedAt is empty or earlier; created 10:00 with
     * updated 09:00 sets updated to 10:00.
     */
    public final synchronized void setCreatedAt(String createdAt){
        createdAtCached=true;
        this.createdAt = createdAt;
        this.date = AppUtils.parseDate(createdAt);
        if(this.updatedAt.isEmpty() || (AppUtils.parseDate(this.updatedAt).getTime()<AppUtils.parseDate(this.createdAt).getTime()))
            this.updatedAt=this.createdAt;
    }
    public final Date getCreatedAtDate() {
        if(!createdAtCached) {
            createdAt = getJsonString("ca");
            date = AppUtils.parseDate(createdAt);
            createdAtCached=true;
        }
        return date;
    }
    public final String getCreatedAt() {
        if(!createdAtCached) {
            createdAt = getJsonString("ca");
            date = AppUtils.parseDate(createdAt);
            createdAtCached=true;
        }
        return createdAt;
    }
    public String updatedAt = "";
    public boolean updatedAtCached = false;
    public final synchronized void setUpdatedNow(){
        updatedAtCached=true;
        setUpdatedAtDate(Calendar.getInstance().getTime());
    }
    public final synchronized void setUpdatedAtDate(Date updatedAt){
        updatedAtCached=true;
        setUpdatedAt(AppUtils.formatDate(updatedAt));
    }
    /**
     * The mirror rule: createdAt drops to updatedAt when it is empty or later; date is not parsed
     * again here.
     */
    public final synchronized void setUpdatedAt(String updatedAt){
        updatedAtCached=true;
        this.updatedAt = updatedAt;
        if(this.createdAt==null || this.createdAt.isEmpty() || (AppUtils.parseDate(this.createdAt).getTime()>AppUtils.parseDate(this.updatedAt).getTime()))
            this.createdAt=this.updatedAt;
    }
    public final String getUpdatedAt() {
        if(!updatedAtCached) {
            updatedAt = getJsonString("ua");
            updatedAtCached=true;
        }
        return updatedAt;
    }

    /**
     * A missing key gives "" and a debug log instead of an exception; the getters rely on this
     * default.
     */
    public final String getJsonString(String key) {
        String value="";
        try{
            value = jsonObject.getString(key);
        } catch(Exception e)
        {
            Log.d("acmeAppCodeB", key+" is empty!");
        }
        return value;
    }

    /**
     * A missing key or a value that cannot be read as a number gives 0.
     */
    public final long getJsonLong(String key) {
        long value=0;
        try{
            value = jsonObject.getLong(key);
        } catch(Exception e)
        {
            Log.d("acmeAppCodeB", key+" is empty!");
        }
        return value;
    }
}
