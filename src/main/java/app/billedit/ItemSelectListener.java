/*
 * Selection listener shared by the currency and payer spinners, with its mode fixed at
 * construction. Currency mode maps the selected position into the fragment's currencyCodes array
 * and stores that code on the bill. Any other mode replaces the bill's payer list with one entry
 * holding the selected row id. Losing the selection changes nothing in either mode.
 */
package app.billedit;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class ItemSelectListener implements AdapterView.OnItemSelectedListener
{
    public final int mode;
    public final BillEditFragment fragment;

    /**
     * Only MODE_CURRENCY is tested; MODE_PAYER and any other value take the default payer branch.
     */
    static final int MODE_CURRENCY = 0;
    static final int MODE_PAYER = 1;
    public ItemSelectListener(BillEditFragment expenseFragment, int itemSelectMode) {
        mode = itemSelectMode;
        fragment = expenseFragment;
    }

    private void onClearSelection(AdapterView<?> adapterView){

    }
    private void onEmptySelection(AdapterView<?> adapterView){

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        BillEditFragment expenseFragment;
        ArrayList<Long> persons;
        switch (mode) {
            default:
                expenseFragment = fragment;
                ArrayList<Long> payerIds = new ArrayList<Long>();
                // The row id, not the position, is stored, so the payer spinner's adapter must
                // report person ids as its item ids.
                payerIds.add(id);//select new payer
                persons =   payerIds;
                expenseFragment.bill.setPayerIds(persons);
                break;

            case MODE_CURRENCY:
                expenseFragment = fragment;
                String[] codes = expenseFragment.currencyCodes;
                // Before the codes are loaded, selections are ignored; position must lie within
                // codes or indexing throws.
                if (codes == null)
                {
                    //noinspection UnnecessaryReturnStatement
                    return;
                }
                String currency = codes[position];
                expenseFragment.bill.setCurrency(currency);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        switch (mode){
            case MODE_CURRENCY:
                onEmptySelection(adapterView);
                break;

            default:
                onClearSelection(adapterView);
                break;
        }

    }

}
