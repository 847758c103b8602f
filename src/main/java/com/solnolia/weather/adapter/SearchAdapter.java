/*
 * Shows city search results in a RecyclerView, one row per CityBean, and colors where the search
 * text appears in each row. onCreateViewHolder inflates the row into an ItemSearchingBinding held
 * by the inner ViewHolder. onBindViewHolder splits the bean's city name at its first '-', builds a
 * comma-joined label with admin area and country, and highlights the first case-sensitive match of
 * searchText. The list, search text, context and click callback are final fields set at
 * construction, so a different search text needs a new adapter.
 */
package com.solnolia.weather.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.solnolia.weather.R;
import com.solnolia.weather.bean.CityBean;
import com.solnolia.weather.databinding.ItemSearchingBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<CityBean> cities;
    /**
     * Compared case-sensitively against each label; only its first occurrence is colored.
     */
    public final String searchText;
    /**
     * Receives the CityBean of the tapped row.
     */
    public final Function1<CityBean, Unit> onItemClickListener;
    public final Context context;

    public SearchAdapter(Context context, List<CityBean> data, String searchText, Function1<? super CityBean, Unit> onItemClickListener) {
        super();
        this.context = context;
        this.cities = data;
        this.searchText = searchText;
        // The cast only drops the "? super" wildcard; a function that accepts a supertype of
        // CityBean also accepts a CityBean.
        this.onItemClickListener = (Function1<CityBean, Unit>)onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int i) {
        final RecyclerView.ViewHolder mViewHolder = myViewHolder;

        CityBean info = this.cities.get(i);

        // The city name has the form "parent-city"; it is shown as "city，parent，admin area，country"
        String cityfullname = info.getCityName();
        // The name must contain '-'. Only the first '-' splits it, so "A-B-C" gives parent "A" and
        // city "B-C".
        int spN = StringsKt.indexOf(cityfullname, "-", 0, false);
        String pcityName = cityfullname.substring(0, spN);
        String cityName = cityfullname.substring(spN + 1);
        // Example: "A-B" with admin area "X" and country "Y" becomes "B，A，X，Y", joined with
        // full-width commas.
        String cityStr = cityName + "，" + pcityName + "，" + info.getAdminArea() + "，" + info.getCnty();
        // An empty or null admin area is left out so no empty field sits between commas; "A-B"
        // then shows "B，A，Y".
        if (TextUtils.isEmpty(info.getAdminArea())) {
            cityStr = cityName + "，" + pcityName + "，" + info.getCnty();
        }

        if (!TextUtils.isEmpty(cityStr)) {
            ((ViewHolder)mViewHolder).binding.cityText.setText(cityStr);
            if (StringsKt.contains(cityStr, this.searchText, false)) {
                // indexOf from 0 finds only the first match; later occurrences stay uncolored.
                int searchStartIndex = StringsKt.indexOf(cityStr, this.searchText, 0, false);
                SpannableString spannableString = new SpannableString(cityStr);
                // For "b，a" with search "a", the span covers
                // indices 2 to 3.
                spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.text_green)), searchStartIndex, searchStartIndex + this.searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((ViewHolder)mViewHolder).binding.cityText.setText(spannableString);
            }
        }
        // The position i is captured here, and the bean is read from cities when the tap happens.
        mViewHolder.itemView.setOnClickListener(v -> onItemClickListener.invoke(cities.get(i)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated against parent for its layout params but not attached, because RecyclerView
        // adds the view itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_searching, parent, false);
        // The row's text view is looked up by this fixed numeric ID. If it is absent, the
        // exception message carries the ID's resource name.
        int n = 2131296825;
        TextView cityText = ViewBindings.findChildViewById(itemView, n);
        if (cityText == null) {
            NullPointerException missingView = new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(n)));
            throw missingView;
        }

        // The cast requires the row layout's root to be a RelativeLayout.
        ItemSearchingBinding binding = new ItemSearchingBinding((RelativeLayout)itemView, cityText);
        return new ViewHolder( binding);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchingBinding binding;

        public ViewHolder( ItemSearchingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
