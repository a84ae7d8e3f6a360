/*
 * Drives a search page list whose position 0 is one header row and whose later positions map
 * one-to-one onto hotWords, shifted by one. getItemViewType picks the header, title or hot word
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the
 * shared fields hotWords, history and searchInfo. updateData replaces all three fields together
 * and redraws the whole list, so callers should go through it rather than set the fields one at a
 * time. Clicks are wired to listener objects built with this adapter, and a HotClickListener is
 * kept through setHotOnClickListener.
 */
package com.galnonor.uisdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.search.SearchInfoBean;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import unnamed.DeleteHistoryClickListener;
import unnamed.HeaderSpanSizeLookup;
import unnamed.HotWordItemClickListener;
import unnamed.ImageLoader;
import unnamed.ImageSizeUtils;
import unnamed.ResourceIds;
import unnamed.SearchHotWordClickListener;
import unnamed.SearchTitleClickListener;

/**
 * 搜索页面 Adapter
 */
public class SearchHotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the single header row at position 0; both it and TYPE_TITLE are negative, so
     * neither clashes with the 0 that getItemViewType returns for plain hot words.
     */
    public static final int TYPE_HEADER = -11;
    public static final int TYPE_TITLE = -1;

    public Context context;
    /**
     * Hot words and section titles in display order; entry i is shown at adapter position i + 1.
     * It may be null, in which case only the header is listed.
     */
    public List<SearchInfoBean.HotWord> hotWords;
    /**
     * Search history strings shown as chips in the header; null or empty hides the whole history
     * section.
     */
    public List<String> history;
    /**
     * Set through setHotOnClickListener and kept in this field for the click listeners built with
     * this adapter.
     */
    public HotClickListener hotClickListener;
    /**
     * Supplies the header guide image data; null hides the image container.
     */
    public SearchInfoBean searchInfo;

    public SearchHotWordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, so -11 means position 0 and -1 means an entry
        // flagged isTitle; every other value falls through to the hot word layout.
        if (viewType == TYPE_HEADER) {
            holder = new HeaderViewHolder(LayoutInflater.from(context).inflate(ResourceIds.layout.taoui_search_m_head, parent, false));
        } else if (viewType == TYPE_TITLE) {
            holder = new TitleViewHolder(LayoutInflater.from(context).inflate(ResourceIds.layout.taoui_item_search_hot_title, parent, false));
        } else {
            holder = new HotWordViewHolder(LayoutInflater.from(context).inflate(ResourceIds.layout.taoui_item_search_hot_word, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotWordViewHolder) {
            // Subtract one because position 0 is the header; for example position 3 binds
            // hotWords.get(2).
            SearchInfoBean.HotWord hotWord = hotWords.get(position - 1);
            // rank icon for the hot word, falling back to the first icon
            int indexRes = ResourceIds.drawable.taoui_search_img_1;
            // Values 1 to 9 pick img_2 to img_10, so the drawable number is one more than the
            // value; for example 4 selects img_5.
            switch (hotWord.position) {
                case 1:
                    indexRes = ResourceIds.drawable.taoui_search_img_2;
                    break;
                case 2:
                    indexRes = ResourceIds.drawable.taoui_search_img_3;
                    break;
                case 3:
                    indexRes = ResourceIds.drawable.taoui_search_img_4;
                    break;
                case 4:
                    indexRes = ResourceIds.drawable.taoui_search_img_5;
                    break;
                case 5:
                    indexRes = ResourceIds.drawable.taoui_search_img_6;
                    break;
                case 6:
                    indexRes = ResourceIds.drawable.taoui_search_img_7;
                    break;
                case 7:
                    indexRes = ResourceIds.drawable.taoui_search_img_8;
                    break;
                case 8:
                    indexRes = ResourceIds.drawable.taoui_search_img_9;
                    break;
                case 9:
                    indexRes = ResourceIds.drawable.taoui_search_img_10;
                    break;
                default:
                    break;
            }
            ((HotWordViewHolder) holder).getIndexImage().setImageResource(indexRes);
            ((HotWordViewHolder) holder).getWordText().setText(hotWord.search_word);
            // Flags are compared as strings, so only exactly "1" counts; null or any other text
            // gives the dark color, and "1".equals needs no null check.
            if ("1".equals(hotWord.is_primary)) {
                ((HotWordViewHolder) holder).getWordText().setTextColor(context.getResources().getColor(ResourceIds.color.taoui_text_red));
            } else {
                ((HotWordViewHolder) holder).getWordText().setTextColor(context.getResources().getColor(ResourceIds.color.taoui_text_dark));
            }
            // Both branches set visibility so a recycled holder never keeps the hot icon from a
            // previous word.
            if ("1".equals(hotWord.is_hot_icon)) {
                ((HotWordViewHolder) holder).getHotImage().setVisibility(View.VISIBLE);
            } else {
                ((HotWordViewHolder) holder).getHotImage().setVisibility(View.GONE);
            }
            // A new listener tied to this hot word is set on every bind, replacing the one left
            // from the holder's previous item.
            holder.itemView.setOnClickListener(new HotWordItemClickListener(this, hotWord));
        } else if (holder instanceof TitleViewHolder) {
            // Title rows are entries in hotWords too, so the same one-off shift applies.
            SearchInfoBean.HotWord hotWord = hotWords.get(position - 1);
            ((TitleViewHolder) holder).getTitleText().setText(hotWord.title);
        } else if (holder instanceof HeaderViewHolder) {
            // Label, delete button and chip container are shown or hidden together, based only on
            // whether the history list has entries.
            if (history == null || history.size() == 0) {
                ((HeaderViewHolder) holder).getHistoryLayout().setVisibility(View.GONE);
                ((HeaderViewHolder) holder).getHistoryText().setVisibility(View.GONE);
                ((HeaderViewHolder) holder).getDeleteHistoryView().setVisibility(View.GONE);
            } else {
                ((HeaderViewHolder) holder).getHistoryLayout().setVisibility(View.VISIBLE);
                ((HeaderViewHolder) holder).getHistoryText().setVisibility(View.VISIBLE);
                ((HeaderViewHolder) holder).getDeleteHistoryView().setVisibility(View.VISIBLE);
            }
            ((HeaderViewHolder) holder).getDeleteHistoryView().setOnClickListener(new DeleteHistoryClickListener(this));
            ((HeaderViewHolder) holder).getHistoryLayout().removeAllViews();
            // The chip container was just emptied, so each bind rebuilds the chips from scratch
            // instead of adding to those of an earlier bind; this null check guards the loop on
            // its own.
            if (history != null) {
                for (int i = 0; i < history.size(); i++) {
                    // Inflated with no parent and attachToRoot false; addView below then attaches
                    // it to the flex container.
                    View view = LayoutInflater.from(context).inflate(ResourceIds.layout.taoui_item_search_history, null, false);
                    TextView textView = view.findViewById(ResourceIds.id.tv_history);
                    textView.setText(history.get(i));
                    // The listener receives the index i, not the text, so it refers to the entry
                    // by its position in the history list.
                    textView.setOnClickListener(new SearchHotWordClickListener(this, i));
                    ((HeaderViewHolder) holder).getHistoryLayout().addView(view);
                }
            }
            // Visibility depends on search_title_url, while the sizing and image load below use
            // search_title_pic.
            if (searchInfo == null || TextUtils.isEmpty(searchInfo.search_title_url)) {
                ((HeaderViewHolder) holder).getImageContainer().setVisibility(View.GONE);
            } else {
                ((HeaderViewHolder) holder).getImageContainer().setVisibility(View.VISIBLE);
                // Only a positive width and height change the layout; otherwise the guide image
                // keeps its current layout height.
                int[] whFromImage = ImageSizeUtils.getImageSize(searchInfo.search_title_pic);
                if (whFromImage[0] > 0 && whFromImage[1] > 0) {
                    float scale = whFromImage[0];
                    // Fits the image to screen width and keeps its aspect ratio, height =
                    // screenWidth / imageWidth * imageHeight; a 750x300 image on a 1080 px screen
                    // gives 1080 / 750 * 300 = 432.
                    int height = (int) ((float) ImageSizeUtils.getScreenWidth() / scale * whFromImage[1]);
                    ViewGroup.LayoutParams lp = ((HeaderViewHolder) holder).getGuideImage().getLayoutParams();
                    lp.height = height;
                    ((HeaderViewHolder) holder).getGuideImage().setLayoutParams(lp);
                }
                if (!TextUtils.isEmpty(searchInfo.search_url_range)) {
                    try {
                        // The value is read as a percentage, and the click area gets the remaining
                        // (100 - f) percent of the screen; f = 30 on a 1080 px screen gives 0.7 *
                        // 1080 = 756 px.
                        float f = Float.valueOf(searchInfo.search_url_range);
                        ViewGroup.LayoutParams lp = ((HeaderViewHolder) holder).getClickText().getLayoutParams();
                        lp.width = (int) ((100 - f) / 100 * ImageSizeUtils.getScreenWidth());
                        ((HeaderViewHolder) holder).getClickText().setLayoutParams(lp);
                    } catch (NumberFormatException e) {
                        // A value that does not parse only prints the stack trace and leaves the
                        // click area width as it was.
                        e.printStackTrace();
                    }
                }
                ((HeaderViewHolder) holder).getGuideImage().setOnClickListener(new SearchTitleClickListener(this));
                // Passes a default drawable as placeholder and FIT_CENTER as scale type to the
                // shared loader.
                ImageLoader.loadImage(context, searchInfo.search_title_pic, ResourceIds.drawable.taoui_bg_default_iv_translute, ImageView.ScaleType.FIT_CENTER, ((HeaderViewHolder) holder).getGuideImage());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever hotWords holds.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position > 0) {
            // Reached only for positions that getItemCount counted from hotWords, so hotWords is
            // non-null here.
            SearchInfoBean.HotWord hw = hotWords.get(position - 1);
            if (hw.isTitle) {
                return TYPE_TITLE;
            }
        }
        // The base adapter returns 0, which onCreateViewHolder treats as a hot word row.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so a null or empty list still shows a single row.
        return hotWords != null ? hotWords.size() + 1 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the span-size lookup; other layout managers are left
        // unchanged.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        }
    }

    public void setHotOnClickListener(HotClickListener hotClickListener) {
        this.hotClickListener = hotClickListener;
    }

    /**
     * The lists are stored by reference, so later changes to them show up only after another
     * notify call.
     */
    public void updateData(List<SearchInfoBean.HotWord> hotWords, List<String> history, SearchInfoBean searchInfo) {
        this.hotWords = hotWords;
        this.history = history;
        this.searchInfo = searchInfo;
        notifyDataSetChanged();
    }

    /**
     * Holds the rank icon, word text and hot marker of one hot word row, found by id once when the
     * holder is made.
     */
    public class HotWordViewHolder extends RecyclerView.ViewHolder {

        public ImageView indexImage;
        public TextView wordText;
        public ImageView hotImage;

        public HotWordViewHolder(View itemView) {
            super(itemView);
            indexImage = itemView.findViewById(ResourceIds.id.iv_index);
            wordText = itemView.findViewById(ResourceIds.id.tv_word);
            hotImage = itemView.findViewById(ResourceIds.id.iv_hot);
        }

        public ImageView getIndexImage() {
            return indexImage;
        }

        public TextView getWordText() {
            return wordText;
        }

        public ImageView getHotImage() {
            return hotImage;
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ResourceIds.id.tv_hot);
        }

        public TextView getTitleText() {
            return titleText;
        }
    }

    /**
     * Caches the header views: history label, delete button, flex chip container, guide image, its
     * click area and the container around the image.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public ImageView guideImage;
        public TextView clickText;
        public FlexboxLayout historyLayout;
        public TextView historyText;
        public View deleteHistoryView;
        public ConstraintLayout imageContainer;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            historyText = itemView.findViewById(ResourceIds.id.tv_history);
            deleteHistoryView = itemView.findViewById(ResourceIds.id.iv_delete_history);
            historyLayout = itemView.findViewById(ResourceIds.id.flex_history);
            guideImage = itemView.findViewById(ResourceIds.id.iv_search_guide);
            clickText = itemView.findViewById(ResourceIds.id.tv_click);
            imageContainer = itemView.findViewById(ResourceIds.id.con_iv);
        }

        public ImageView getGuideImage() {
            return guideImage;
        }

        public TextView getClickText() {
            return clickText;
        }

        public FlexboxLayout getHistoryLayout() {
            return historyLayout;
        }

        public TextView getHistoryText() {
            return historyText;
        }

        public View getDeleteHistoryView() {
            return deleteHistoryView;
        }

        public ConstraintLayout getImageContainer() {
            return imageContainer;
        }
    }

    /**
     * Callbacks for a history chip tap, a hot word tap and clearing history.
     */
    public interface HotClickListener {

        void onHistoryClick(String word);

        void onHotWordClick(SearchInfoBean.HotWord hot);

        void onClearHistory();
    }

}
