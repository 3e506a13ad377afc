/*
 * Builds a fixed list of filter rows, grouped under section header rows, and shows it in a
 * ListView through FiltersListAdapter. newInstance puts two optional strings into the arguments
 * Bundle, and onCreate reads them back. onCreate then builds the item list and the adapter, once
 * per fragment instance. onCreateView, which the framework always calls after onCreate, inflates
 * the layout and attaches that same adapter. mListener is cleared in onDetach, so it never
 * outlives the host.
 */
package com.telvolor.simperbackup.backup;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telvolor.simperbackup.R;
import com.telvolor.simperbackup.backup.adapter.FiltersListAdapter;
import com.telvolor.simperbackup.backup.models.FilterListItem;

import java.util.ArrayList;

public class FilterFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private FiltersListAdapter filtersListAdapter;
    private ArrayList<FilterListItem> filterListItems;
    private Context mContext;

    private View mRootView;

    ListView lvFilter;


    public FilterFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FilterFragment.
     */
    public static FilterFragment newInstance(String param1, String param2) {
        // The strings go into the arguments Bundle instead of fields, so they survive when the
        // framework re-creates the fragment through the empty constructor; onCreate reads them
        // back under the same keys.
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The item list and adapter are built here rather than in onCreateView, so a view
        // re-created from the back stack reuses the same adapter and items.
        filterListItems = getFilterListItems();
        filtersListAdapter = new FiltersListAdapter(getActivity(), filterListItems);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        // Inflated with a null parent, so the view is not attached here; the framework attaches
        // the returned root.
        mRootView = inflater.inflate(R.layout.fragment_filter, null);
        filtersListAdapter.setOnChangedDelModeListener(this);
        filtersListAdapter.setOnItemCheckedChanged(this);
        lvFilter = mRootView.findViewById(R.id.list_view);
        lvFilter.setAdapter(filtersListAdapter);
        return mRootView;
    }

    // Section header rows have no icon (-1).
    private ArrayList<FilterListItem> getFilterListItems() {
        ArrayList<FilterListItem> mFilterListItems = new ArrayList<>();
        mFilterListItems.add(new FilterListItem(FilterListItem.TYPE_SECTION, getString(R.string.Accounts), -1));
        mFilterListItems.add(new FilterListItem(1, getString(R.string.All_Contacts), R.drawable.ic_account_white));
        mFilterListItems.add(new FilterListItem(2, getString(R.string.Accounts), R.drawable.ic_account_white));
        mFilterListItems.add(new FilterListItem(FilterListItem.TYPE_SECTION, getString(R.string.Duplicates), -1));
        mFilterListItems.add(new FilterListItem(FilterListItem.TYPE_DUPLICATE_CONTACTS, getString(R.string.Duplicate_Contacts), R.drawable.ic_account_white));
        mFilterListItems.add(new FilterListItem(FilterListItem.TYPE_DUPLICATE_PHONES, getString(R.string.Duplicate_Phones), R.drawable.ic_account_white));
        mFilterListItems.add(new FilterListItem(FilterListItem.TYPE_DUPLICATE_EMAILS, getString(R.string.Duplicate_Emails), R.drawable.ic_account_white));
        mFilterListItems.add(new FilterListItem(FilterListItem.TYPE_SIMILAR_NAMES, getString(R.string.Similar_Names), R.drawable.ic_account_white));
        mFilterListItems.add(new FilterListItem(FilterListItem.TYPE_SECTION, getString(R.string.Unnecessary_contacts), -1));
        mFilterListItems.add(new FilterListItem(7, getString(R.string.No_Name), R.drawable.ic_account_white));
        mFilterListItems.add(new FilterListItem(8, getString(R.string.No_Phone), R.drawable.ic_account_white));
        mFilterListItems.add(new FilterListItem(9, getString(R.string.No_phone_and_email), R.drawable.ic_account_white));
        // Type 5 follows 9 here and 3, 4, 6 come later: the rows' positions come from the order of
        // the add calls, not from their type codes.
        mFilterListItems.add(new FilterListItem(5, getString(R.string.Unused_contacts), R.drawable.ic_account_white));
        mFilterListItems.add(new FilterListItem(FilterListItem.TYPE_SECTION, getString(R.string.Filters), -1));
        mFilterListItems.add(new FilterListItem(3, getString(R.string.Most_contacted), R.drawable.ic_account_white));
        mFilterListItems.add(new FilterListItem(4, getString(R.string.Company), R.drawable.ic_account_white));
        mFilterListItems.add(new FilterListItem(6, getString(R.string.Job_Title), R.drawable.ic_account_white));

        return mFilterListItems;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach keeps this fragment from holding the host after it is
        // gone.
        mListener = null;
    }

    /**
     * A host can implement this to receive a string from the fragment; the reference is held in
     * mListener.
     */
    public interface OnFragmentInteractionListener {
        void onContentFragmentInteraction(String uri);
    }

}
