/*
 * Lists account records of one type, which is fixed when the fragment is made: 1 for balance
 * entries, 2 for withdrawals. The adapter is attached empty, then the records request replaces the
 * list and refreshes it. The empty view shows when the answer has no rows or the request fails.
 * Each row is a single padded TextView with two lines built from the record's fields.
 */
package com.telmefen.swrj.app.myselft.extract.jifenbao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.base.BaseFragment;
import com.telmefen.swrj.app.service.UserService;
import com.telmefen.swrj.base.ScreenTools;
import com.telmefen.swrj.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of account entries: type 1 balance entries, type 2 withdrawal records.
 */
@SuppressLint("ValidFragment")
public class YueDetailedFragment extends BaseFragment {

    /**
     * Passed to UserService.records as given. No other value is checked.
     */
    private final int type;
    /**
     * Replaced as a whole by each answer, and read by the adapter at bind time.
     */
    private List records = new ArrayList();

    public YueDetailedFragment(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.list_layout, container, false);
        final RecyclerView list = mView.findViewById(R.id.record_list);
        final View empty = mView.findViewById(R.id.record_empty);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Attached before the request, so the list shows no rows until the answer arrives.
        list.setAdapter(new RecordAdapter());
        UserService.getInstance(getContext()).records(type, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                records = (List) ((HashMap) data.get("data")).get("list");
                list.getAdapter().notifyDataSetChanged();
                // Shown only when the answer has no rows, and hidden otherwise.
                empty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(HashMap data) {
                // A failure shows the empty view but leaves any rows already loaded.
                empty.setVisibility(View.VISIBLE);
            }
        });
        return mView;
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = ScreenTools.instance(parent.getContext()).dip2px(15);
            // Vertical padding is half the side padding: if 15 dp converts to 30 px, rows get 15
            // px at top and bottom.
            row.setPadding(padding, padding / 2, padding, padding / 2);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each record is a map; string concatenation turns a missing field into the text null.
            Map record = (Map) records.get(position);
            ((TextView) holder.itemView).setText(record.get("title") + "  " + record.get("money")
                    + "\n" + record.get("time") + "  " + record.get("status"));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
