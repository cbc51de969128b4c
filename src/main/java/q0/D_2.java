package q0;

import O1.d1_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class D_2 {
    public ArrayList b;
    public long c;
    public long d;
    public long e;
    public long f;
    public w_2 a;

    /**
     * Does nothing when holder.h() is true. Otherwise holder.b() runs only when flag bit 4 is
     * clear.
     */
    public static void b(V_2 holder) {
        int flags = holder.j;
        if (holder.h()) {
            return;
        }
        if ((flags & 4) == 0) {
            holder.b();
        }
    }

    public abstract boolean a(V_2 holder, V_2 newHolder, N.q_2 preInfo, N.q_2 postInfo);

    public abstract void d(V_2 holder);

    public abstract void e();

    public abstract boolean f();

    /**
     * Acts only while a listener is attached. Links h and i are cleared first. A holder with flag
     * 0x10 set keeps its view.
     */
    public final void c(V_2 holder) {
        w_2 listener = this.a;
        if (listener != null) {
            boolean removed = true;
            holder.p(true);
            if (holder.h != null && holder.i == null) {
                holder.h = null;
            }
            holder.i = null;
            if ((holder.j & 0x10) == 0) {
                RecyclerView recyclerView = listener.a;
                recyclerView.e0();
                d3.c helper = recyclerView.y;
                x_2 callback = (x_2) helper.v;
                ViewGroup parent = (RecyclerView) callback.u;
                View itemView = holder.a;
                int index = parent.indexOfChild(itemView);
                // A view that is not a child still goes through z() and counts as removed.
                if (index == -1) {
                    helper.z(itemView);
                } else {
                    d1_2 bits = (d1_2) helper.w;
                    // Only when bit m is set for the index is it cleared, z() run and the callback
                    // told; otherwise removed becomes false.
                    if (bits.m(index)) {
                        bits.o(index);
                        helper.z(itemView);
                        callback.c(index);
                    } else {
                        removed = false;
                    }
                }
                // Only a removed view's holder is passed to the recycler, first j then g.
                if (removed) {
                    V_2 removedHolder = RecyclerView.J(itemView);
                    M_2 recycler = recyclerView.v;
                    recycler.j(removedHolder);
                    recycler.g(removedHolder);
                }
                // A kept view whose holder.l() is true is detached from the parent without
                // animation.
                recyclerView.f0(!removed);
                if (!removed && holder.l()) {
                    recyclerView.removeDetachedView(itemView, false);
                }
            }
        }
    }
}
