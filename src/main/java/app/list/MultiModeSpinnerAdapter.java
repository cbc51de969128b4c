/*
 * One BaseAdapter serves three kinds of spinner, and every method switches on the mode its
 * constructor fixed. data holds that mode's list or array and is cast back on each call. getView
 * inflates a different layout per mode. On recycled views only, it highlights the row at the
 * spinner's current selection, gray in night mode; the spinner is read through a weak reference.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.quaveren.splitbills.R;
import app.contacts.Person;
import app.ui.ThemeUtils;

/**
 * Spinner adapter with three modes fixed by the constructor: 0 icon ids, 1 people (a copied list),
 * 2 currency strings.
 */
public final class MultiModeSpinnerAdapter extends BaseAdapter
{

    /**
     * Stays false when reading night mode fails in the icon or currency constructor.
     */
    public boolean nightMode;

    public final Object data;
    public final WeakReference spinnerRef;
    /**
     * Only the three constructors assign this, to 0, 1 or 2, so the default branches below are not
     * reached.
     */
    public final int mode;

    public MultiModeSpinnerAdapter(final ArrayList icons, final AppCompatSpinner spinner)
    {
        super();
        this.mode = 0;
        this.data = icons;
        this.spinnerRef = new WeakReference(spinner);
        // If spinner is null, getContext throws and the exception is only printed, leaving
        // nightMode false.
        try
        {
            this.nightMode = ThemeUtils.isNightMode( spinner.getContext() );
        }
        catch( Exception e)

        {
            e.printStackTrace();
        }
    }

    public MultiModeSpinnerAdapter(final Context context, final ArrayList items, final AppCompatSpinner spinner)
    {
        super();
        this.mode = 1;
        // The people list is copied, so later changes to the caller's list do not reach this
        // adapter; the icon list and currency array are kept by reference.
        this.data = new ArrayList();
        ((ArrayList)this.data).addAll(items);
        this.spinnerRef = new WeakReference(spinner);
        // Unlike the other constructors, this one reads night mode from the given context, with no
        // try block.
        this.nightMode = ThemeUtils.isNightMode( context );
    }

    public MultiModeSpinnerAdapter(final String[] currencies, final AppCompatSpinner spinner)
    {
        super();
        this.mode = 2;
        this.data = currencies;
        this.spinnerRef = new WeakReference(spinner);
        try
        {
            this.nightMode = ThemeUtils.isNightMode( spinner.getContext() );
        }
        catch( Exception e)

        {
            e.printStackTrace();
        }
    }


    @Override
    public int getCount()
    {
        switch( this.mode )
        {
            case 2:
                String[] list = (String[])this.data;
                // A null currency array counts as zero rows.
                return (list == null ? 0 : list.length);
            case 1:

                return ((ArrayList)this.data).size();
            case 0: return ((ArrayList)this.data).size();
            default:
                break;
        }
        return 0;
    }

    @Override
    public Object getItem(int position)
    {
        switch( this.mode )
        {
            case 1: {

                ArrayList people;
                people = (ArrayList)this.data;
                try {
                    // Only the upper bound is checked; a negative position reaches get, which
                    // throws, and the catch prints it and returns null.
                    if (position < people.size()) {
                        return people.get(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 2:

                String[] currencies;
                currencies = (String[])this.data;
                if( currencies != null )
                {
                    // A null array or a position past its end gives null instead of throwing.
                    if(position < currencies.length )
                    {
                        return currencies[ position ];
                    }
                }
                return null;

            case 0:
                ArrayList icons;
                icons = (ArrayList)this.data;

                if (position < icons.size())
                    return icons.get(position);
                return null;
            default:break;
        }

        return null;
    }

    @Override
    public long getItemId(int position)
    {
        switch( this.mode ) {
            case 1:
                Person item;
                try {

                    // Person rows report the person's id; a bad position or a non-Person entry is
                    // printed and gives 0.
                    item = (Person) ((ArrayList) this.data).get(position);
                    return item.id;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            // Currency and icon rows use their position as id, so row 3 has id 3.
            case 2: return position;
            case 0: return position;
            default:break;
        }

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        switch( mode )
        {
            case 2: {
                View myView;
                int selectedPosition = 0;
                AppCompatSpinner spinner = (AppCompatSpinner) spinnerRef.get();
                selectedPosition = spinner.getSelectedItemPosition();

                // inflate if no view given
                if (convertView == null) {
                    // Currency rows use simple_spinner_item and show only the text in
                    // category_label; as in the other modes, the highlight is set only when a view
                    // is reused.
                    myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_spinner_item, parent, false);
                } else {
                    myView = convertView;
                    LinearLayout llTopContainer = (LinearLayout) myView.findViewById(R.id.list_item_icon_container);

                    //
                    if (selectedPosition == position) {
                        if (nightMode)
                            llTopContainer.setBackgroundColor(Color.GRAY);
                        else
                            llTopContainer.setBackgroundColor(convertView.getResources().getColor(R.color.account_selected_item));
                    } else {
                        llTopContainer.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                //
                TextView label = (TextView) myView.findViewById(R.id.category_label);

                // Set the category title
                String currency = "";
                String[] items = (String[])this.data;

                // Out-of-range positions return the view without touching its label, so a recycled
                // view keeps its previous text.
                if( items == null || position >= items.length)
                    return myView;
                currency = items[ position ];

                //
                label.setText(currency);

                //

                return myView;
            }
            case 1:
                // The whole person branch runs inside one try: any exception, such as a cleared
                // spinner reference, is printed and convertView is returned as it stands.
                try {
                    long selectedPosition = 0;
                    selectedPosition = ( (AppCompatSpinner) this.spinnerRef.get() ).getSelectedItemPosition();

                    CardView cardView = null;
                    TextView tvTitle = null;
                    TextView tvSubtitle = null;
                    ImageView iconView = null;

                    // inflate if no view given
                    if (convertView == null) {
                        // A newly inflated minitemview gets no selection color; that is applied
                        // only to recycled cards.
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.minitemview, parent, false);
                    } else {
                        // fetch references
                        cardView = (CardView) convertView.findViewById(R.id.spinners_list_top_container);

                        //
                        if (selectedPosition == position) {
                            if (nightMode)
                                cardView.setBackgroundColor(Color.GRAY);
                            else
                                cardView.setBackgroundColor(convertView.getResources().getColor(R.color.account_selected_item));
                        } else {
                            cardView.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                    //
                    tvTitle = (TextView) convertView.findViewById(R.id.shortbilltitle);
                    tvSubtitle = (TextView) convertView.findViewById(R.id.shortbillsubtitle);
                    iconView = (ImageView) convertView.findViewById(R.id.category_icon);

                    Person member;
                    try {
                        member = (Person) ((ArrayList) this.data).get(position);
                    } catch (Exception e) {

                        // A missing person falls back to a new Person instead of leaving the row
                        // unbound.
                        member = new Person();
                    }
                    // First name goes to the title and last name to the subtitle, so "A" appears
                    // over "B".
                    tvTitle.setText(member.firstName);
                    tvSubtitle.setText(member.lastName);

                    // Set the icon
                    // fixed icon
                    {
                        iconView.setImageResource(R.drawable.ic_person_24dp);
                    }
                    iconView.setVisibility(View.VISIBLE);
                    // Color the icon
                    iconView.setColorFilter(member.getColor());

                } catch (Exception ex) {

                    ex.printStackTrace();
                }
                // Return the completed view to render on screen
                return convertView;
            case 0: {
                View myView;
                long selectedPosition = 0;
                AppCompatSpinner spinner;
                spinner = (AppCompatSpinner) this.spinnerRef.get();
                // A cleared reference leaves the selection at 0, so the first icon is highlighted.
                if (spinner != null)
                    selectedPosition = spinner.getSelectedItemPosition();

                // inflate if no view given
                if (convertView == null) {
                    myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_icon, parent, false);
                } else {
                    myView = convertView;
                    LinearLayout llTopContainer = (LinearLayout) myView.findViewById(R.id.list_item_icon_container);

                    //
                    if (selectedPosition == position) {
                        if (nightMode)
                            llTopContainer.setBackgroundColor(Color.GRAY);
                        else
                            llTopContainer.setBackgroundColor(convertView.getResources().getColor(R.color.account_selected_item));
                    } else {
                        llTopContainer.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                //
                ImageView iconView = (ImageView) myView.findViewById(R.id.category_icon);

                // Set the category icon
                // icon was stored using resource ID

                ArrayList icons;
                icons = (ArrayList)this.data;
                if( position < icons.size() )
                {
                    // Entries are resource ids stored as Integer, unboxed for setImageResource and
                    // tinted with the default category color; positions past the list keep the old
                    // image.
                    iconView.setImageResource( (Integer)icons.get( position ) );

                    iconView.setColorFilter( parent.getContext().getResources().getColor( R.color.category_icon_default_color ));
                }

                //

                return myView;
            }
            default:break;
        }
        return null;
    }

}
