/*
 * Binds a mixed list of filter entries into list rows, where each item's type decides whether it
 * is drawn as a section headline or a filter row. getView inflates a new view, fills the shared
 * HolderView field with that view's children, then calls bindSection or bindItem, which read that
 * field. The holder is therefore valid only during the current getView call. Theme colors and the
 * click background are resolved once in the constructor and applied to every filter row.
 */
package com.telvolor.simperbackup.backup.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvolor.simperbackup.R;
import com.telvolor.simperbackup.backup.FilterFragment;
import com.telvolor.simperbackup.backup.models.FilterListItem;
import com.telvolor.simperbackup.utils.ThemeUtils;

import java.util.ArrayList;

public class FiltersListAdapter extends ArrayAdapter<FilterListItem> {

    /**
     * Scratch holder for the row being bound in the current getView call; it is replaced on every
     * call and never stored as a view tag.
     */
    private HolderView holderView;
    private LayoutInflater inflater;
    private int clickBackgroundSelector, dividerColor;
    private int titleColor;
    private int subtitleColor;

    public FiltersListAdapter(Context context, ArrayList<FilterListItem> arrayList) {
        super(context, R.layout.filters_list_item, arrayList);
        clickBackgroundSelector = ThemeUtils.getClickableBackgroundSelector();
        dividerColor = ThemeUtils.getDividerColor();
        inflater = LayoutInflater.from(context);
        Resources resources = getContext().getResources();
        titleColor = resources.getColor(ThemeUtils.getTitleColor());
        subtitleColor = resources.getColor(ThemeUtils.getSubtitleColor());
    }


    public void setOnChangedDelModeListener(FilterFragment filterFragment) {

    }

    public void setOnItemCheckedChanged(FilterFragment filterFragment) {

    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View reusableView;
        FilterListItem filterListItem;
        boolean isSection = isSection(position);
        if (isSection) {
            // A view is inflated on every call and the recycled view argument is not used, so each
            // row gets freshly looked-up children.
            reusableView = inflater.inflate(R.layout.list_view_headline, parent, false);
            holderView = new HolderView();
            holderView.filter_title = reusableView.findViewById(R.id.text_view);
            holderView.filter_title.setTextColor(getContext().getResources().getColor(ThemeUtils.getNavigationDrawerTextColor()));
            reusableView.findViewById(R.id.divider).setBackgroundResource(dividerColor);
        } else {
            reusableView = inflater.inflate(R.layout.filters_list_item, parent, false);
            holderView = new HolderView();
            holderView.filter_image = reusableView.findViewById(R.id.filter_image);
            holderView.filter_title = reusableView.findViewById(R.id.filter_title);
            holderView.filter_counter = reusableView.findViewById(R.id.filter_counter);
            holderView.progress_bar = reusableView.findViewById(R.id.progress_bar);
        }
        filterListItem = getItem(position);

        if (isSection) {
            bindSection(filterListItem);
        } else {
            bindItem(reusableView, filterListItem);
        }
        return reusableView;
    }

    private void bindItem(View reusableView, FilterListItem filterListItem) {
        holderView.filter_title.setText(filterListItem.getTitle());
        bindCounter(filterListItem);
        bindImage(filterListItem);
        holderView.filter_title.setTextColor(titleColor);
        holderView.filter_counter.setTextColor(subtitleColor);
        reusableView.setBackgroundResource(clickBackgroundSelector);
    }

    private void bindSection(FilterListItem filterListItem) {
        holderView.filter_title.setText(filterListItem.getTitle());
    }

    private void bindImage(FilterListItem filterListItem) {
        holderView.filter_image.setVisibility(View.VISIBLE);
        int imageId = filterListItem.getImageId();
        // Types 5, 7, 8 and 9 keep the image the row layout already provides, though the image
        // view is still made visible.
        if (!shouldSkipImage(filterListItem.getType())) {
            holderView.filter_image.setImageResource(imageId);
        }
    }

    // Filter types whose image resource is left unchanged
    private boolean shouldSkipImage(int filterType) {
        return filterType == 7 || filterType == 8 ||
                filterType == 9 || filterType == 5;
    }

    private void bindCounter(FilterListItem filterListItem) {
        // A counter of -1 or lower shows the spinner instead of a number. A counter of 0 or more
        // is printed; for example, 12 shows "12" and hides the progress bar.
        if (filterListItem.getCounter() > -1) {
            holderView.progress_bar.setVisibility(View.GONE);
            holderView.filter_counter.setVisibility(View.VISIBLE);
            holderView.filter_counter.setText(String.valueOf(filterListItem.getCounter()));
        } else {
            holderView.filter_counter.setVisibility(View.GONE);
            holderView.progress_bar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Sections are never clickable. A filter with counter 0 is shown but disabled, as is one
        // still loading with -1, while counter 4 gives true.
        return !isSection(position) && getItem(position).getCounter() > 0;
    }

    public boolean isSection(int position) {
        // The view type is the item's own type value, so an item is a section exactly when its
        // type equals TYPE_SECTION.
        return getItemViewType(position) == FilterListItem.TYPE_SECTION;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    private static class HolderView {
        ImageView filter_image;
        TextView filter_title, filter_counter;
        ProgressBar progress_bar;
    }
}
