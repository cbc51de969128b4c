/*
 * One long-click listener whose behavior is chosen by kind. Kind 0 reports an icon holder's
 * position to its adapter's callback, kinds 2 and 4 forward the press to an enclosing row's
 * container, and kinds 1 and 3 only consume it. Any other kind returns false.
 */
package app.list;

import android.view.View;

import app.cache.group.ActionRequest;
import ads.OfflineAds;
import app.callbacks.ItemCallback;
import app.links.RowHolderLink;
import app.links.OwnerLink;

public final class LongClickHandler implements View.OnLongClickListener
{
    public final int kind;
    public final Object target;

    @Override
    public boolean onLongClick(View v)
    {
        // Returning true tells Android the long click was handled, so no ordinary click follows;
        // only the default branch returns false.
        switch( kind )
        {
            case 0:
            {
                IconHolder holder;
                holder = ( IconHolder )target;
                IconListAdapter adapter;

                adapter = (IconListAdapter) holder.ownerRef.get();
                if( adapter != null )
                {
                    Integer position;
                    position = holder.position;
                    ItemCallback callback = adapter.callback;
                    if (callback != null) {
                        // The position is boxed to Integer before onSelected; nothing happens when
                        // the adapter was collected or has no callback.
                        callback.onSelected(position);
                    }
                }
                return true;
            }
            case 1:
                ( (AddItemAdapter) target).getClass();
                return true;
            case 2:
            {
                // forward to the enclosing row
                RowHolderLink p;
                // GroupListAdapter sets loader to a RowHolderLink on the outer row's
                // NestedListHolder; without a loader the press is consumed and not forwarded.
                p = ( (ItemListAdapter) target).loader;
                if( p  != null )
                {
                    ( (NestedListHolder)p.holder).container.performLongClick();
                }
                return true;
            }
            case 3:
                ( ( MainListAdapter) target).getClass();
                return true;
            case 4:
            {
                OwnerLink action;
                action  =  ( ( MemberAdapter) target).listener;
                if( action  != null )
                {
                    ( ( NestedViewHolder) action.target ).container.performLongClick();
                }
                return true;
            }
            default:
                ( (OfflineAds) target).getClass();
                return false;
        }
    }

    public LongClickHandler(final Object target, final int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    public LongClickHandler(MainListAdapter adapter, ActionRequest request)
    {
        // The request is not stored; this behaves the same as kind 3 on the adapter.
        this( adapter, 3);
    }
}
