/*
 * Main screen with a two-page pager for backup and restore under a tab strip, which swaps with a
 * selection bar when the restore page enters selection mode. The select-all box and delete button
 * in that bar act only on the restore fragment, and only while page 1 is current. The adapter and
 * the page listener keep mRestoreFragment pointing at the live restore page. Ads and the remote
 * SDK are set up in onCreate. A stored show flag plus a non-empty native id decide whether the
 * gift button is hidden and which dialog the back key opens.
 */
package com.telvolor.simperbackup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvolor.simperbackup.backup.BackUpFragment;
import com.telvolor.simperbackup.backup.FilterFragment;
import com.telvolor.simperbackup.backup.RestoreFragment;
import com.telvolor.simperbackup.settings.AboutActivity;
import com.telvolor.simperbackup.utils.FontUtils;
import com.telvolor.simperbackup.views.DialogListener;
import com.telvolor.simperbackup.views.LQViewPager;
import com.astuetz.PagerSlidingTabStrip;
import com.telvolor.simperbackup.views.RatingDialog;

import contactlib.core.ad.DuddleAd;
import contactlib.core.dialog.ExitAndRatingDialog;
import contactlib.core.dialog.NativeAdsGiftDialog;
import contactlib.core.listener.OnLoadedResponse;
import contactlib.core.network.AdsListener;
import contactlib.core.util.BmwUltil;
import contactlib.core.util.DataPreferent;
import contactlib.core.util.ScheduleNotification;

public class MainActivity extends BaseActivity {

    private BackUpFragment mBackupFragment;
    private RestoreFragment mRestoreFragment;
    private FilterFragment mFilterFragment;
    private PagerSlidingTabStrip mPagerTabs;
    private LQViewPager pager;
    private MyPagerAdapter adapter;
    /**
     * Index of the selected pager page, updated in onPageSelected; 1 is the restore page that the
     * selection bar acts on.
     */
    private int mCurrentTab = 0;
    private ImageButton imageHelpButton, imageBtnGift;
    private NativeAdsGiftDialog nativeAdsGiftDialog;
    private ExitAndRatingDialog exitAndRatingDialog;
    private DuddleAd duddleAd;
    private View layoutSelection;
    private TextView tvSelectionNumber;
    private ImageButton ibDel;
    private CheckBox cbSelect;
    long preTime;
    public static final int REQUEST_CODE = 101;
    public static final long TWO_SECOND = 2000;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created before initSdk because both SDK callbacks call loadAds on it.
        duddleAd = DuddleAd.getInstance(this, getString(R.string.facebook_interstitial_id));
        duddleAd.loadAds();
        duddleAd.setOnLoadedResponse(new OnLoadedResponse() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {

            }
        });
        initSdk();
        initUIs();


        exitAndRatingDialog = new ExitAndRatingDialog(MainActivity.this, ExitAndRatingDialog.DialogType.TYPE_2);
        // Runs last, since it touches the pager, tab strip and selection views that initUIs looks
        // up; the screen starts in tab mode with select-all unchecked.
        showTabOrSelectionView(true);

    }

    private void initSdk() {
        // Both outcomes run the same update check, notification scheduling and ad load; only
        // success also re-evaluates the gift-button condition after init.
        BmwUltil.init(this, new AdsListener() {
            @Override
            public void onSuccess() {
                BmwUltil.checkUpdate(MainActivity.this);
                ScheduleNotification.scheduleEventShowAds(MainActivity.this);
                ScheduleNotification.refreshAll(MainActivity.this);
                duddleAd.loadAds();
                String nativeId = DataPreferent.getFBNativeId(MainActivity.this);
                if (DataPreferent.getFBShow(MainActivity.this) == 1 && !nativeId.equals("")) {
                    imageBtnGift.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed() {
                BmwUltil.checkUpdate(MainActivity.this);
                ScheduleNotification.scheduleEventShowAds(MainActivity.this);
                ScheduleNotification.refreshAll(MainActivity.this);
                duddleAd.loadAds();
            }
        });
    }

    protected void initUIs() {

        mPagerTabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.pager);
        // Page count and titles come from the backup_tabs array; getItem treats every position
        // other than 0 as the restore page.
        adapter = new MyPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.backup_tabs));
        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentTab = position;
                duddleAd.showCount(3);
                // Refreshes the cached restore fragment, then asks the adapter for page 1, which
                // returns the fragment already added for that page and stores it in
                // mRestoreFragment again, before telling it that it is visible.
                if (position == 1 && mRestoreFragment != null) {
                    mRestoreFragment.refreshContent();
                }
                if (position == 1) {
                    RestoreFragment fragment = (RestoreFragment) adapter.instantiateItem(pager, position);
                    if (fragment != null) {
                        fragment.fragmentBecameVisible();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
        mPagerTabs.setViewPager(pager);
        mPagerTabs.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {

            }
        });
        mPagerTabs.setTypeface(Typeface.createFromAsset(getAssets(), FontUtils.FONT_NORMAL_APP), -1);
        imageHelpButton = findViewById(R.id.imageButtonHelp);
        imageHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from starting the about screen or counting the ad is printed and
                // ignored.
                try {
                    Intent i = new Intent(MainActivity.this, AboutActivity.class);
                    startActivityForResult(i, REQUEST_CODE);
                    duddleAd.showCount(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        imageBtnGift = findViewById(R.id.imageButtonGift);
        imageBtnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    duddleAd.showAdsWithoutDelay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        String nativeId = DataPreferent.getFBNativeId(MainActivity.this);
        // Same rule as in the SDK success callback and onBackPressed: a show flag of 1 and a
        // non-empty native id hide the gift button; otherwise it stays as laid out.
        if (DataPreferent.getFBShow(MainActivity.this) == 1 && !nativeId.equals("")) {
            imageBtnGift.setVisibility(View.GONE);
        }
        initSelectionViews();
    }

    private void initSelectionViews() {
        layoutSelection = findViewById(R.id.layout_selection_main);
        tvSelectionNumber = findViewById(R.id.tv_selection_number);
        ibDel = findViewById(R.id.layout_del);
        cbSelect = findViewById(R.id.cb_select);
        // Fires only on a real change of checked state, including the reset to unchecked in
        // showTabOrSelectionView, which then calls selectAll(false) if page 1 is current.
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCurrentTab == 1 && mRestoreFragment != null) {
                    mRestoreFragment.selectAll(isChecked);
                }
            }
        });
        ibDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored on the backup page or before the restore fragment exists.
                if (mCurrentTab == 1 && mRestoreFragment != null) {
                    mRestoreFragment.deleteSelectedItem();
                }
            }
        });
    }

    /**
     * show tab layout or selection layout
     */
    public void showTabOrSelectionView(boolean isShowedTab) {
        // true re-enables swiping, shows the tabs and unchecks select-all; false locks the pager
        // on its page and shows the selection bar instead, leaving select-all as it was.
        pager.setSwipable(isShowedTab);
        if (isShowedTab) {
            mPagerTabs.setVisibility(View.VISIBLE);
            layoutSelection.setVisibility(View.GONE);
            cbSelect.setChecked(false);
        } else {
            mPagerTabs.setVisibility(View.GONE);
            layoutSelection.setVisibility(View.VISIBLE);
        }
    }

    public void setSelectionNumber(int number) {
        // Formats the selected_record string resource with the given count as its argument.
        tvSelectionNumber.setText(getResources().getString(R.string.selected_record, number));
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the activity closes only through a dialog. With a show flag of
        // 1 and a non-empty native id, the restore fragment is told first and then the exit dialog
        // opens. Otherwise an ad is shown and a rating dialog opens: rateMe opens the store page,
        // exit finishes, and any other id does nothing.
        String nativeId = DataPreferent.getFBNativeId(MainActivity.this);
        if (DataPreferent.getFBShow(MainActivity.this) == 1 && !nativeId.equals("")) {
            if (mRestoreFragment != null) {
                mRestoreFragment.onFragBackPressed();
            }
            exitAndRatingDialog.showDialog();
        } else {
            duddleAd.showAds();
            DialogListener mResponse = new DialogListener() {
                @Override
                public void OnResult(int id) {
                    if (id == R.id.rateMe) {
                        launchMarket();
                    } else if (id == R.id.exit) {
                        finish();
                    }
                }
            };
            RatingDialog rateDialog = new RatingDialog(this, mResponse);

            rateDialog.show();
        }


    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Replaced by the constructor's array; getPageTitle throws for an index beyond it.
         */
        private String TITLES[] = new String[]{};


        public MyPagerAdapter(FragmentManager fm, String titles[]) {
            super(fm);
            this.TITLES = titles;
        }


        /**
         * Does not call super, so fragments scrolled off are never detached and each page's
         * fragment stays in the FragmentManager, which lets instantiateItem find it again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        /**
         * Also hands back the pages the FragmentManager restored after the activity was
         * recreated, for which getItem is not called; mRestoreFragment is kept from here.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (position == 1) {
                mRestoreFragment = (RestoreFragment) fragment;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the FragmentManager has no fragment for a page yet.
            Fragment fragment = null;
            if (position == 0) {
                mBackupFragment = new BackUpFragment();
                fragment = new BackUpFragment();
            } else {
                // mRestoreFragment is set here as well as in instantiateItem, so selection actions
                // work from the first creation of the page.
                mRestoreFragment = new RestoreFragment();
                mRestoreFragment.refreshContent();
                return mRestoreFragment;
            }
            return fragment;
        }


    }

    private void launchMarket() {
        // Targets the store page for this app's own package id; if no installed app handles the
        // market scheme, the ActivityNotFoundException is swallowed and nothing happens.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {

        }
    }
}
