/*
 * Lists search suggestions and colors the first match of the current keyword inside each one.
 * setSuggestions stores the list and keyword together and refreshes. Each bind builds a
 * SpannableString that uses one lazily created color span. Row taps go through a
 * SuggestionClickListener built from the adapter and holder.
 */
package com.galnonor.uisdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.library_comres.bean.search.SearchAssBean;

import java.util.List;

import unnamed.ResourceIds;
import unnamed.SuggestionClickListener;

/**
 * 联想搜索 Adapter
 */
public class SearchAssociationAdapter extends RecyclerView.Adapter<SearchAssociationAdapter.SearchAssViewHolder> {
    public List<SearchAssBean.SearchAss> suggestions;
    public OnSuggestionClickListener itemClickListener;
    public String keyword;
    /**
     * Created on the first highlighted bind and reused for every later row.
     */
    public ForegroundColorSpan highlightSpan;
    public Context context;

    public SearchAssociationAdapter(Context context) {
        this.context = context;
    }

    public static OnSuggestionClickListener getItemClickListener(SearchAssociationAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static List getSuggestions(SearchAssociationAdapter adapter) {
        return adapter.suggestions;
    }

    @Override
    public int getItemCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAssViewHolder viewHolder, int i) {
        String keywords = suggestions.get(i).search_word;
        // A null or empty keyword or suggestion skips highlighting and sets the raw text.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keywords)) {
            // The exact match is tried first, then a case-insensitive retry. For keyword ab in
            // xABc, the first search fails and the lowercased search finds index 1, so characters
            // 1 to 3 are colored.
            int startIndex = keywords.indexOf(keyword);
            if(startIndex==-1)
                startIndex = keywords.toLowerCase().indexOf(keyword.toLowerCase());
            SpannableString spannableString = new SpannableString(keywords);
            if (highlightSpan == null)
                highlightSpan = new ForegroundColorSpan(context.getResources().getColor(ResourceIds.color.taoui_text_light));
            // With no match the text stays uncolored, though it is still set as a SpannableString.
            if (startIndex != -1)
                spannableString.setSpan(highlightSpan, startIndex, startIndex + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.textView.setText(spannableString);
        } else
            viewHolder.textView.setText(keywords);
        viewHolder.itemView.setOnClickListener(new SuggestionClickListener(this,viewHolder));

    }

    @NonNull
    @Override
    public SearchAssViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SearchAssViewHolder(LayoutInflater.from(context).inflate(ResourceIds.layout.taoui_item_search_ass, viewGroup, false));
    }

    /**
     * The list and keyword change together before the refresh, so each bind highlights against the
     * keyword that produced the list.
     */
    public void setSuggestions(List<SearchAssBean.SearchAss> suggestions, String keyword) {
        this.suggestions = suggestions;
        this.keyword = keyword;
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(OnSuggestionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnSuggestionClickListener {
        void onSuggestionClick(SearchAssBean.SearchAss suggestion);
    }

    public class SearchAssViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SearchAssViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(ResourceIds.id.tv_item_search_ass);
        }

    }


}
