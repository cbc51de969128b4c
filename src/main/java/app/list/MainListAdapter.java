/*
 * One adapter class serves three lists chosen by type: 1 shows ActionRequest groups, each with a
 * nested horizontal MemberAdapter list; 0 shows Category entries; any other value shows Person
 * entries. The no-argument constructor makes type 1 with empty items. On attach, type 1 starts a
 * BackgroundTask on a new thread, giving it a presets list that a DispatchRunnable also holds. The
 * Context constructor seeds items with sample people for type 2 and with default categories for
 * every other type. The static helpers build the seed Category, Person and preset ActionRequest
 * objects.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.MainClickListener;

import app.tasks.DispatchRunnable;

import com.quaveren.splitbills.R;

import entries.Category;

import app.cache.group.ActionRequest;

import app.icons.CategoryIcons;

import app.contacts.Person;

import app.links.OwnerLink;

import recycler.BaseViewHolder;
import app.widget.ListItemAnimator;
import app.recycler.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class MainListAdapter extends ListAdapter {
    /**
     * The element class depends on type: ActionRequest for 1, Category for 0 and Person otherwise;
     * binding casts to that class.
     */
    public ArrayList items;
    public Object attachment;
    public final int type;

    public MainListAdapter() {
        super();
        type = 1;
        items = new ArrayList();
    }

    public MainListAdapter(Context context, int viewType) {
        super();
        type = viewType;
        // Only type 2 gets sample people; every other value, 0 and 1 included, gets the default
        // categories.
        switch (type) {
            case 2:
                items = new ArrayList();
                loadSamplePeople(context);
                break;
            default:
                items = new ArrayList();
                loadDefaultItems(context); // Seed list
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BaseViewHolder vh = null;
        // Java still matches case 0 even though default is written before it; default covers type
        // 2 and any other value.
        switch (type) {
            case 1:
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_item, viewGroup, false);
                NestedViewHolder nvh =  new NestedViewHolder(v);
                nvh.container = v;
                nvh.title = v.findViewById(R.id.list_item_title);
                nvh.subtitle = v.findViewById(R.id.list_item_subtitle);
                nvh.divider = v.findViewById(R.id.listViewDivider);
                nvh.icon = v.findViewById(R.id.imageIcon);
                RecyclerView rv = v.findViewById(R.id.lastExpenses);
                nvh.list = rv;
                // Each type 1 row holds a horizontal nested list.
                setupLayout(rv);
                setupDecoration(rv);
                setupAnimator(rv);
                vh = nvh;
                break;
            default:
                View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_list_item, viewGroup, false);
                ItemViewHolder ivh =  new ItemViewHolder(v2);
                ivh.container = v2;
                ivh.title = v2.findViewById(R.id.list_item_title);
                ivh.subtitle = v2.findViewById(R.id.list_item_subtitle);
                ivh.icon = v2.findViewById(R.id.imageIcon);
                vh = ivh;
                break;
            case 0:
                View sv = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_list_item, viewGroup, false);
                SortViewHolder svh =  new SortViewHolder(sv);
                svh.container = sv;
                svh.title = sv.findViewById(R.id.list_item_title);
                svh.subtitle = sv.findViewById(R.id.list_item_subtitle);
                svh.icon = sv.findViewById(R.id.imageIcon);
                vh = svh;
                break;
        }
        return vh;
    }

    private void setupLayout(RecyclerView rv) {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
    }

    private void setupDecoration(RecyclerView rv) {
    }

    private void setupAnimator(RecyclerView rv) {
        // This adapter's nested lists use ListItemAnimator, not the DefaultItemAnimator that
        // BalanceAdapter uses.
        rv.setItemAnimator(new ListItemAnimator());
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder vh, int i) {
        switch (type) {
            case 1:
                NestedViewHolder nvh = (NestedViewHolder) vh;
                final ActionRequest request = (ActionRequest) items.get(i);
                // Populate the ListView with the data
                nvh.title.setText(request.name);
                nvh.subtitle.setText(request.description);
                nvh.container.setOnClickListener(new MainClickListener(this, request));
                // Group rows use LongClickHandler, not AdapterLongClickHandler.
                nvh.container.setOnLongClickListener(new LongClickHandler(this, request));
                nvh.icon.setImageResource(R.drawable.kebab);
                nvh.icon.setVisibility(View.VISIBLE);
                // The kebab icon is tinted with the group's own color.
                nvh.icon.setColorFilter(request.getColorValue());
                // A new MemberAdapter is built on every bind, and its link points at the holder
                // with code 18.
                MemberAdapter nested = new MemberAdapter(request);
                nested.listener = new OwnerLink(nvh, 18);
                nvh.list.setAdapter(nested);
                break;
            default:
                ItemViewHolder ivh = (ItemViewHolder) vh;
                final Person person = (Person) items.get(i);
                String name = person.firstName + " " + person.lastName;
                ivh.title.setText(name);
                ivh.subtitle.setText(person.email);
                // Person rows use click code 8 and long-press type 7, which
                // AdapterLongClickHandler handles in its default branch by caching the person.
                ivh.container.setOnClickListener(new ActionClickListener(this, 8 , person));
                ivh.container.setOnLongClickListener(new AdapterLongClickHandler(this, person, 7));
                ivh.icon.setImageResource(R.drawable.profile_user_16dp);
                ivh.icon.setVisibility(View.VISIBLE);
                ivh.icon.setColorFilter(person.getColor());
                break;
            case 0:
                SortViewHolder svh = (SortViewHolder) vh;
                final Category item = (Category) items.get(i);
                String txv = item.name;
                svh.title.setText(txv);
                svh.subtitle.setVisibility(View.GONE);
                svh.container.setOnClickListener(new ActionClickListener(this, 7, item));
                // Category rows use long-press type 6, which only stores the category.
                svh.container.setOnLongClickListener(new AdapterLongClickHandler(this, item, 6));
                // The drawable comes from the entry's icon index through CategoryIcons.
                int iconRes = CategoryIcons.iconFor(item.iconIndex);
                svh.icon.setImageResource(iconRes);
                svh.icon.setVisibility(View.VISIBLE);
                svh.icon.setColorFilter(item.getColor());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Every branch returns the size of items, so the type does not change the count.
        switch (type) {
            default:
            case 0:
            case 2:
                return items.size();
            case 1:
                return items.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        switch (type) {
            // Only type 1 loads data, on a new thread; the DispatchRunnable receives the same presets
            // list that BackgroundTask fills.
            case 1:
                ArrayList presets = new ArrayList<>();

                Context context = rv.getContext();

                DispatchRunnable showTask = new DispatchRunnable(this,
                            25, presets);
                BackgroundTask loadTask = new BackgroundTask(this, presets,
                        context, rv, showTask, 1);

                // No handle to the thread is kept, so each attach of a type 1 adapter starts
                // another load.
                new Thread(loadTask).start();

        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView rv) {

    }

    // Some default items for reference
    @SuppressWarnings("unused")
    public void loadDefaultItems(Context context) {
        // Clearing first means a second call replaces the list instead of doubling it.
        items.clear();
        items.add(createItem(context.getString(R.string.light), Color.BLUE, 26));
        items.add(createItem(context.getString(R.string.nature), Color.GREEN, 24));
        items.add(createItem(context.getString(R.string.electric), Color.CYAN, 7));
        items.add(createItem(context.getString(R.string.fan), Color.GRAY, 45));
        items.add(createItem(context.getString(R.string.gas), Color.MAGENTA, 33));
        items.add(createItem(context.getString(R.string.heater), Color.RED, 16));
        items.add(createItem(context.getString(R.string.rent), Color.DKGRAY, 52));

        // Sort the list
        Collections.sort(items);
    }

    // Some default items for a new list
    @SuppressWarnings("unused")
    public void loadSamplePeople(Context context) {
        items.clear();
        // Each sample name is set as the first name only.
        items.add(createPerson(context.getString(R.string.sample_person_1), Color.BLUE));
        items.add(createPerson(context.getString(R.string.sample_person_2), Color.GREEN));
        items.add(createPerson(context.getString(R.string.sample_person_3), Color.YELLOW));
        items.add(createPerson(context.getString(R.string.sample_person_4), Color.MAGENTA));

        Collections.sort(items);
    }

    /**
     * The third argument is stored as the entry's icon index, which CategoryIcons.iconFor maps to a
     * drawable.
     */
    public static Category createItem(String name, int color, int iconIndex) {
        Category it = new Category();
        synchronized (it) {
            it.id = 0L;
        }
        it.setName(name);
        it.setColor(color);
        it.setIconIndex(iconIndex);
        return it;
    }

    public static Person createPerson(String name, int color) {
        Person it = new Person();
        synchronized (it) {
            it.id = 0L;
        }
        it.setFirstName(name);
        it.setColor(color);
        return it;
    }

    /**
     * Clears items, then appends one ActionRequest for each of the four PresetItems, in the order
     * they were built.
     */
    public static void loadPresets(Context context, ArrayList items) {
        items.clear();

        ArrayList<PresetItem> pis = new ArrayList<>();

        String title = context.getString(R.string.demo_title);
        String subtitle = context.getString(R.string.demo_message);
        PresetItem pi_1 = new PresetItem(title, subtitle, Color.GREEN,
                Arrays.asList(new Long[]{1L, 2L, 3L, 4L}));
        pis.add(pi_1);

        title = context.getString(R.string.sample_title);
        subtitle = context.getString(R.string.sample_message);
        PresetItem pi_2 = new PresetItem(title, subtitle, Color.MAGENTA,
                Arrays.asList(new Long[]{1L, 2L, 3L}));
        pis.add(pi_2);

        title = context.getString(R.string.triple_name_title);
        subtitle = context.getString(R.string.triple_name_message);
        PresetItem pi_3 = new PresetItem(title, subtitle, Color.YELLOW,
                Arrays.asList(new Long[]{1L, 2L, 4L}));
        pis.add(pi_3);

        title = context.getString(R.string.custom2_title);
        subtitle = context.getString(R.string.custom2_message);
        PresetItem pi_4 = new PresetItem(title, subtitle, Color.CYAN,
                Arrays.asList(new Long[]{1L, 2L}));
        pis.add(pi_4);

        for (PresetItem pi : pis) {
            ActionRequest item = new ActionRequest();
            item.setColor(pi.color);
            item.setDescription(pi.subtitle);
            item.setName(pi.title);
            // The PresetItem constructor always creates this list, so the null check matters only
            // if the public field was set to null afterwards.
            if (pi.participantIds == null)
                pi.participantIds = new ArrayList<>();
            // The ActionRequest gets the PresetItem's own list; no further copy is made here.
            item.setParticipants(pi.participantIds);
            items.add(item);
        }
    }
}
