/*
 * Lists settlement transfers between people and lets a row become a payment bill. Attaching loads
 * the row labels from string resources and starts a thread running a DispatchRunnable for this
 * adapter; binding reads Transfer rows from entries and names from accounts. When entries is
 * empty, one placeholder row shows emptyText. A long press on a transfer row goes through
 * ItemLongClickListener, which uses prefixLabel, callback and buildPayment to open the payment.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaveren.splitbills.R;

import app.recycler.ListAdapter;
import app.widget.ListHolder;
import app.bills.BillRecord;
import app.contacts.Person;
import app.shares.Share;
import app.links.OwnerLink;
import app.tasks.DispatchRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

// 转账适配器
public final class TransferAdapter extends ListAdapter<ListHolder> {
    public final ArrayList bills;
    public final ArrayList entries = new ArrayList<>();
    /**
     * Maps Long account ids to Person; an id with no entry shows as an empty name.
     */
    public final HashMap accounts = new HashMap<>();
    /**
     * Set on attach to a resource string plus a colon; ItemLongClickListener puts it before the
     * row title to name the payment.
     */
    public String prefixLabel;
    public String emptyText;
    public String addLabel;
    /**
     * Read by ItemLongClickListener; while it is null, a long press opens nothing.
     */
    public OwnerLink callback;
    public static BillRecord buildPayment(Transfer transfer, String name) {
        long amount;
        // 联系人编号取得对方编号
        long from;
        long to;
        long sign;
        BillRecord payment = new BillRecord();
        // A negative amount means fromAccount pays toAccount, and sign -1 makes the stored amount
        // positive; otherwise toAccount pays fromAccount. Example: amount -500 at scale 100 from 1
        // to 2 gives payer 1, one share for 2, and amount 500.
        if ((amount = transfer.amount) < 0) {
            from = transfer.fromAccount;
            to = transfer.toAccount;
            sign = -1;
        } else {
            from = transfer.toAccount;
            to = transfer.fromAccount;
            sign = 1;
        }
        // 设置金额
        payment.setAmount(amount * sign);
        payment.setAmountDivisor(transfer.scale);
        // 设置付款人列表
        ArrayList payers = new ArrayList<>();
        payers.add(Long.valueOf(from));
        payment.setPayerIds(payers);
        // 设置币种
        payment.setCurrency(transfer.unit);
        // 设置描述
        payment.setDescription(name);
        // 设置交易
        ArrayList shares = new ArrayList<>();
        // The single share puts the whole amount on the receiver, with the payer as payerId.
        Share share = new Share();
        share.personId = to;
        share.payerId = from;
        share.amount = sign * transfer.amount;
        share.scale = transfer.scale;
        shares.add(share);
        payment.setTransactions(shares);
        payment.setTagIds(null);
        payment.setReference(Boolean.TRUE);
        return payment;
    }

    public TransferAdapter(ArrayList bills) {
        this.bills = bills;
    }

    @Override
    public final int getItemCount() {
        // Reports at least one row, so an empty list still shows the placeholder.
        return Math.max(1, entries.size());
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // 读取显示文字并启动后台线程
        Context context = recyclerView.getContext();
        // Without a context nothing loads: the labels stay null, and no thread starts.
        if (context == null) {
            return;
        }
        addLabel = context.getString(2131820774);
        prefixLabel = context.getString(2131820897) + ":";
        emptyText = context.getString(2131820690);
        // A new thread starts on every attach.
        new Thread(new DispatchRunnable(this, 6, context)).start();
    }

    // 将转账的信息转接到列表页面
    @Override
    public final void onBindViewHolder(ListHolder listHolder, int position) {
        EntryViewHolder holder = (EntryViewHolder) listHolder;
        // Uses the holder's binding position rather than the position argument.
        int i = holder.getBindingAdapterPosition();
        // 取得数据列表
        ArrayList entries = this.entries;

        View container = holder.container;
        View detailView = holder.detailView;
        TextView sideView = holder.sideView;
        TextView titleView = holder.titleView;
        ImageView iconView = holder.iconView;
        TextView amountView = holder.amountView;

        // 判断一下数据是否为空
        if (entries.size() == 0) {
            // 没有转账就显示文字
            titleView.setText(emptyText);
            // In the placeholder, only the title and a gray icon stay visible, and binding returns
            // before any listeners are set.
            amountView.setVisibility(View.GONE);
            amountView.setText("");
            detailView.setVisibility(View.GONE);
            sideView.setVisibility(View.GONE);
            // 设置对应图标
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(2131165393);
            // 图标显示为灰色
            iconView.setColorFilter(Color.GRAY);
            container.setVisibility(View.GONE);
            return;
        }
        // Holders are recycled, so a row that last showed the placeholder must have these views
        // restored.
        amountView.setVisibility(View.VISIBLE);
        detailView.setVisibility(View.VISIBLE);
        sideView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);

        Transfer transfer = (Transfer) entries.get(i);

        // 人员对照表
        HashMap accounts = this.accounts;
        // 取得付款人名称
        String from = "";
        // accounts is keyed by Long, so the id is boxed before the lookup.
        Person person = (Person) accounts.get(Long.valueOf(transfer.fromAccount));
        if (person != null) {
            from = person.firstName;
        }
        // 取得转账人名称
        String to = "";
        person = (Person) accounts.get(Long.valueOf(transfer.toAccount));
        if (person != null) {
            to = person.firstName;
        }

        // Both branches print the amount as positive and name the payer first, as buildPayment
        // does: -1250 at scale 100 in EUR shows "from -> to" and "12.50 EUR".
        if (transfer.amount < 0) {
            // 显示转账方向
            titleView.setText(from + " -> " + to);
            // 显示金额，取负数
            amountView.setText(String.format(Locale.getDefault(), "%.2f %s", -1f * transfer.amount / transfer.scale, transfer.unit));
        } else {
            // 显示转账方向
            titleView.setText(to + " -> " + from);
            // 显示金额，取正数
            amountView.setText(String.format(Locale.getDefault(), "%.2f %s", 1f * transfer.amount / transfer.scale, transfer.unit));
        }

        // 点击事件
        View.OnClickListener clickListener = new DispatchClickListener(this, transfer, holder, 0);

        // Listeners are set on every bind, so a recycled row acts on the transfer it now shows;
        // the long press builds and opens a payment.
        View root = holder.root;
        root.setOnClickListener(clickListener);
        // 长按事件
        root.setOnLongClickListener(new ItemLongClickListener(this, transfer, holder, 0));

        // 文字
        sideView.setText(addLabel);
    }

    // 创建行视图
    @Override
    public final ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载xml列表文件
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427364, parent, false);
        // These are the fields onBindViewHolder reads; the holder's constructor sets none of them.
        EntryViewHolder holder = new EntryViewHolder(view);
        holder.root = (view);
        holder.titleView = ((TextView) view.findViewById(R.id.entryTitle));
        holder.amountView = ((TextView) view.findViewById(R.id.entryAmount));
        holder.detailView = ((TextView) view.findViewById(R.id.entryDetail));
        holder.sideView = ((TextView) view.findViewById(R.id.entrySide));
        LinearLayout iconLayout = (LinearLayout) view.findViewById(R.id.entryIconLayout);
        holder.iconView = ((ImageView) view.findViewById(R.id.entryIcon));
        holder.container = ((LinearLayout) view.findViewById(R.id.entryContent));
        return holder;
    }

    // 离开列表页面
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }
}
