/*
 * Shows one news section and lets the user search within it. On first creation it builds a lineup
 * fragment from the launching intent's extras and places it in the main container. It also sets up
 * a custom toolbar title and an options menu with search and refresh. A submitted search becomes a
 * bundle that goes through onReplaceFragment, which picks a fragment by type code and a container
 * by container code, and replaceFrag commits it onto the back stack. A back-stack listener puts
 * the visible fragment's title back on the toolbar unless a search is showing, and back collapses
 * search first, then pops the stack, then leaves the activity.
 */
package ca.cyletra.android.news.refresh.ui;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.R;
import ca.cyletra.android.aggregate.AggregateRequest;
import ca.cyletra.android.aggregate.AggregateRequestCreator;
import ca.cyletra.android.aggregate.Tracking;
import ca.cyletra.android.bucket.ui.BucketFragment;
import ca.cyletra.android.data.callbacks.OnCompleteListener;
import ca.cyletra.android.data.model.RemoteAppConfig;
import ca.cyletra.android.lineup.LineupFragment2;
import ca.cyletra.android.model.UserSetting;
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsActivity;
import ca.cyletra.android.news.refresh.utils.Utils;
import ca.cyletra.android.ui.BaseActivity;
import ca.cyletra.android.ui.BaseFragment;
import ca.cyletra.android.ui.ContextCardListener;
import ca.cyletra.android.ui.PolopolyRouterFragment;
import ca.cyletra.android.ui.WebViewActivity;
import ca.cyletra.android.utils.CbcTracking;
import ca.cyletra.android.utils.NavigationDelegate;
import ca.cyletra.android.utils.StringUtils;

import org.koin.java.KoinJavaComponent;

public class SelectedSectionActivity extends BaseActivity implements BaseFragment.OnNavItemSelectedListener, BaseFragment.OnToolbarListener, BaseFragment.SwipeRefreshCallbacks
        , OnCompleteListener, ContextCardListener, BucketFragment.Callbacks{

    /**
     * Holds the temp container view. It is made visible when onReplaceFragment targets container
     * code 2, and hidden again by removeTempFragment.
     */
    private ViewGroup tempFragContainerViewGroup;
    private Context mContext;
    /**
     * True while a search-results lineup (fragment type 15) is on screen. It stops the back-stack
     * listener from overwriting the search title and makes back rebuild the toolbar.
     */
    private boolean mIsSearch;
    /**
     * The last submitted search query, which navigateToFragment shortens to use as the toolbar
     * title.
     */
    private String mQuery;
    private MenuItem mSearchItem;
    private TextView mTvToolbarTitle;
    private Menu mMenu;
    private String TAG = SelectedSectionActivity.class.getSimpleName();
    private String pageTitle = "";
    private Bundle mArgs;
    private Toolbar toolbar;
    private SearchView mSearchView;
    private String mDeeplinkUrl;
    /**
     * Holds 0 for the plain section and R.id.search after a search is submitted; back out of a
     * search resets it to 0.
     */
    private int mCurrentFragment;
    private int mainFragContainerResId = R.id.fragment_container;
    private int tempFragContainerResId = R.id.fragment_temp_container;
    /**
     * Resolved from Koin when the activity is constructed, but only initialized in onCreate when
     * the intent carries extras.
     */
    private NavigationDelegate navigationDelegate = KoinJavaComponent.get(NavigationDelegate.class);
    private AggregateRequestCreator requestCreator = KoinJavaComponent.get(AggregateRequestCreator.class);


    @Override
    public void onCreate(Bundle inSavedInstanceState) {
        mCurrentFragment = 0;
        super.onCreate(inSavedInstanceState);
        setContentView(R.layout.activity_section_refresh);
        // This base context is used in initSearchView to build the ComponentName for the
        // searchable configuration.
        mContext = getBaseContext();
        toolbar = findViewById(R.id.toolbar_main_);
        tempFragContainerViewGroup = findViewById(tempFragContainerResId);
        mDeeplinkUrl = getIntent().getStringExtra("key_deeplink_lineup_uri");
        mIsSearch = false;

        // Without extras the toolbar is not installed as the action bar, no lineup fragment is
        // added and no back-stack listener is registered.
        if (getIntent().getExtras() != null) {
            mArgs = getIntent().getExtras();
            pageTitle = mArgs.getString("PAGE_TITLE");
            setAppToolBar();
            navigationDelegate.initialize(this, mainFragContainerResId);

            // After recreation the fragment manager restores the fragment it already had, so the
            // lineup is only created on a fresh start; replacing it again would discard the
            // restored one.
            if (inSavedInstanceState == null) {
                Fragment fragment = createLineupFragment2(mArgs);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();

                ft.replace(mainFragContainerResId, fragment);
                ft.commit();
            }

            // This listener is registered on every creation that has extras, recreations included.
            getSupportFragmentManager().addOnBackStackChangedListener(getBackStackListener());
        }
    }

    /**
     * Copies each known key from the given bundle into LineupFragment2 arguments. Absent keys fall
     * back to Bundle defaults: false for the flags, 0 for pagination_threshold and null for
     * strings and parcelables. The fragment instance comes from Koin, so its arguments are set
     * afterwards rather than through a factory method.
     */
    private Fragment createLineupFragment2(Bundle bundle) {
        Bundle lineupArgs = new LineupFragment2.ArgsBuilder(bundle.getParcelable("aggregate_request"),
                bundle.getParcelable("feature_name"))
                .pageTitle(bundle.getString("PAGE_TITLE"))
                .forceCompactMode(bundle.getBoolean("force_compact_mode"))
                .hideCategoryLabels(bundle.getBoolean("hide_category_labels"))
                .hideSaveButton(bundle.getBoolean("hide_save_button"))
                .offlineScreenName(bundle.getString("offline_screen_name"))
                .noResultsScreenName(bundle.getString("no_results_screen_name"))
                .tracking(bundle.getParcelable("tracking_object"))
                .paginationThreshold(bundle.getInt("pagination_threshold"))
                .build();

        LineupFragment2 fragment = KoinJavaComponent.get(LineupFragment2.class);
        fragment.setArguments(lineupArgs);
        return fragment;
    }

    /**
     * After each back-stack change, the listener reads whichever fragment now fills the main
     * container. If that fragment is a bucket or lineup and no search is showing, the toolbar
     * title is set from that fragment's PAGE_TITLE argument. mTvToolbarTitle is only assigned in
     * initSearchView, which runs from onCreateOptionsMenu.
     */
    private FragmentManager.OnBackStackChangedListener getBackStackListener() {
        return () -> {
            Fragment frg = getSupportFragmentManager().findFragmentById(mainFragContainerResId);
            if(frg != null && !mIsSearch && (frg instanceof BucketFragment || frg instanceof LineupFragment2))
                mTvToolbarTitle.setText(frg.getArguments().getString("PAGE_TITLE"));

        };
    }

    /**
     * Installs the toolbar as the action bar and writes pageTitle into its own title view. It
     * blanks the built-in title so only the custom text shows. onBackPressed calls it again to
     * restore the section title after leaving a search.
     */
    public void setAppToolBar() {
        setSupportActionBar(toolbar);
        TextView pageTitleTv = (TextView) toolbar.findViewById(R.id.pageTitle);
        pageTitleTv.setText(pageTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        // The up arrow goes through onBackPressed, so it follows the same collapse, pop, then
        // finish order as the system back key.
        toolbar.setNavigationOnClickListener(v -> {
            Utils.CATEGORY_VISIBLE = true;
            onBackPressed();
        });

    }

    @Override
    public void onShowDialog(int inId, Bundle inBundle) {
    }

    @Override
    public void onDestroy(){
        Utils.CATEGORY_VISIBLE = true;
        super.onDestroy();
    }

    @Override
    public void onSimulateNavItemClick(int inId, int inSubId, boolean isUser) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_home_actions_refresh, menu);
        mMenu = menu;

        mSearchItem = menu.findItem(R.id.search);
        mSearchItem.setVisible(true);
        mSearchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);
        initSearchView();

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String inQuery) {
                // The order is store the query, collapse the search field, track, navigate, then
                // record the current screen. Returning false leaves the submit unhandled, so
                // SearchView may also run its default action for the searchable info set in
                // initSearchView.
                mQuery = inQuery;
                mSearchItem.collapseActionView();
                CbcTracking.trackSearch(inQuery);
                // Null args make navigateToFragment ask Utils.getFragmentNavDetail to build the
                // navigation bundle from the search id and query.
                navigateToFragment(R.id.search, null, inQuery);
                mCurrentFragment = R.id.search;
                return false;
            }

            @Override
            public boolean onQueryTextChange(String inQuery) {
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(mSearchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Hides the refresh item while the search field is expanded and shows it again on
                // collapse.
                setNotSearchMenuItemsVisible(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                setNotSearchMenuItemsVisible(true);
                return true;
            }
        });


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem inMenuItem) {

        int id = inMenuItem.getItemId();
        switch (id) {
            // Refresh is forwarded only when the fragment in the main container implements
            // OnRefreshListener; otherwise the click is consumed and does nothing.
            case R.id.refresh: {
                // currently displayed fragment decides how to handle this button
                Fragment fragment = getSupportFragmentManager().findFragmentById(mainFragContainerResId);
                if (fragment instanceof SwipeRefreshLayout.OnRefreshListener) {
                    ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(inMenuItem);
    }

    @Override
    public void onBackPressed() {
        Utils.CATEGORY_VISIBLE = true;
        // An expanded search field only collapses; the back stack and the activity are left
        // untouched.
        if (mSearchItem.isActionViewExpanded()) {
            mSearchItem.collapseActionView();
        } else if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // mIsSearch is cleared before the pop so that the back-stack listener restores the
            // title of the fragment the pop reveals.
            if(mIsSearch) {
                setAppToolBar();
                mCurrentFragment = 0;
                mIsSearch = false;
            }

            super.onBackPressed();
        } else {
            // An empty back stack means the section's root lineup is showing, so back leaves the
            // activity.
            backPressed();
        }
    }

    public void launchRegionSelector() {
        startActivity(new Intent(this, ManageMyRegionsActivity.class));
    }

    //------------------------------------------------------------
    // From FragmentActivity
    //------------------------------------------------------------

    @Override
    protected void onResumeFragments() {
        // Runs after pending fragment transactions have settled, so a temp fragment left over from
        // before is cleared here.
        super.onResumeFragments();

        // hide and remove temp fragment container if it still exists after pending fragment transactions complete
        removeTempFragment();
    }

    /**
     * handle request to replace current fragment(s) with new one
     *
     * @param inArgs - bundle expected to contain:
     *               <ul>
     *               <li>key_frag_type - int
     *               <li>key_frag_container - int
     *               <li>key_data_uri - uri string
     *               </ul>
     */
    @Override
    public void onReplaceFragment(Bundle inArgs) {

        // Fragment type codes handled here are 5 for polopoly, 6 for bucket and 15 for lineup;
        // container codes are 1 for main and 2 for temp.
        int fragType = inArgs.getInt("key_frag_type");
        int fragContId = inArgs.getInt("key_frag_container");
        // an unknown container value is passed through unchanged
        int finalFragContId = fragContId;
        Fragment newFrag = null;
        Bundle args = new Bundle();


        // Only types 5 and 15 set newFrag; any other type leaves it null and ends in
        // removeTempFragment below.
        switch (fragType) {

            // polopoly
            case 5: {

                String polopolyId = inArgs.getString("key_polopoly_id");
                newFrag = PolopolyRouterFragment.newInstance(polopolyId, inArgs.getParcelable("feature_name"));
                break;
            }

            // bucket
            case 6: {
                // fetch data uri
                String dataUri = inArgs.getString("key_data_uri");
                args.putString("key_data_uri", dataUri);
                break;
            }

            // lineup
            case 15: {
                // The search flow in navItemReplaceFrag is the only caller in this class that
                // sends type 15, so this marks a search as showing.
                mIsSearch = true;
                newFrag = createLineupFragment2(inArgs);
                break;
            }

        }
        // determine desired destination fragContainer id
        switch (fragContId) {

            // main container
            case 1: {
                finalFragContId = mainFragContainerResId;
                break;
            }

            // temp container
            case 2: {
                // The temp container is hidden by default, so it is made visible before a fragment
                // is placed in it.
                finalFragContId = tempFragContainerResId;
                // make sure fragment container is visible; default is hidden
                tempFragContainerViewGroup.setVisibility(View.VISIBLE);
                break;
            }
        }


            // perform fragment swap operation if new fragment was created in the first place
            if (newFrag != null) {
                this.replaceFrag(newFrag, finalFragContId);
            }
            // otherwise, assume a null arg is a request to remove the temp fragment
            else {
                removeTempFragment();
            }

        }



    /** replaces fragment container with new fragment */
    public void replaceFrag(Fragment inNewFrag, int inFragContId) {
        // Each replace is added to the back stack under the container id written as a decimal
        // string, so back undoes it. The fragment is tagged "frag" and swapped with no transition
        // animation.
        logger.i(TAG, "replaceFrag(...)");


        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.addToBackStack(Integer.toString(inFragContId));

        // replace current frag with new frag
        transaction.replace(inFragContId, inNewFrag, "frag")
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commit();


    }


    /** remove the temp fragment container and hide it */
    private void removeTempFragment() {


        // Acts only when a fragment occupies the temp container. The container is hidden right
        // away, while the removal itself is committed like any other transaction.
        Fragment tempFragment = getSupportFragmentManager().findFragmentById(tempFragContainerResId);

        if (tempFragment != null) {
            // hide the fragment container when it is empty
            tempFragContainerViewGroup.setVisibility(View.GONE);

            // remove the existing fragment
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(tempFragment).commit();

        }
    }

    @Override
    public void onLaunchExternalLink(String inUrl, FeatureName featureName) {
        WebViewActivity.showWebViewElseToastOnError(inUrl, this, featureName);
    }

    private void initSearchView() {
        // Search is bound to the searchable configuration registered for this activity's own
        // component. With max width set to Integer.MAX_VALUE, the expanded field is not capped in
        // width.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        ComponentName cName = new ComponentName(mContext, getClass());
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(cName));
        mSearchView.setMaxWidth(Integer.MAX_VALUE);
        mTvToolbarTitle = (TextView) findViewById(R.id.pageTitle);
        // The search plate and the voice button get transparent backgrounds so the field blends
        // into the toolbar.
        mSearchView.findViewById(R.id.search_plate).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mSearchView.findViewById(androidx.appcompat.R.id.search_voice_btn).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

    }

    private void setNotSearchMenuItemsVisible(boolean visible) {
        // The refresh item is the only one toggled, because it is the other item handled in
        // onOptionsItemSelected.
        mMenu.findItem(R.id.refresh).setVisible(visible);
    }


    public int getCurrentFragment() {
        return mCurrentFragment;
    }


    @Override
    public void goToSection(String sectionName, Tracking tracking, AggregateRequest aggregateRequest, FeatureName featureName) {
        Intent intent = new Intent(this, SelectedSectionActivity.class);
        intent.putExtras(navigationDelegate.getSectionBundle(sectionName, aggregateRequest, tracking, featureName));
        // Request code 2 is the one onActivityResult checks.
        startActivityForResult(intent, 2);
    }

    @Override
    public void openUserSettingScreen(UserSetting setting) {
        switch (setting) {
            case CATEGORIES:
                launchRegionSelector();
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_TYPE and ACTION_ID from the bundle drive navItemReplaceFrag. For search, the title is
     * built from mQuery, and the searchQuery parameter is overwritten. The title is shortened with
     * StringUtils.ellipsize using 10 and 0 and kept to a single line.
     */
    public void navigateToFragment(int inFragmentId, Bundle args, String searchQuery) {

        if(args == null)
            args = Utils.getFragmentNavDetail(inFragmentId, this, searchQuery);

        navItemReplaceFrag(args.getInt("ACTION_TYPE"), args.getString("ACTION_ID"), args);
        if(inFragmentId != R.id.search) {
            mTvToolbarTitle.setText(args.getString("PAGE_TITLE"));
        } else {
            mTvToolbarTitle.setSingleLine();
            searchQuery = StringUtils.ellipsize(mQuery, 10, 0);
            mTvToolbarTitle.setText(searchQuery);
        }
    }

    /**
     * Handles only action type 10. It turns ACTION_ID into a search-results bundle and sends it
     * through onReplaceFragment, which builds a LineupFragment2 in the main container and sets
     * mIsSearch. Any other action type does nothing.
     */
    private void navItemReplaceFrag(int hamburgerId, String inActionId, Bundle args) {
        Bundle bundle = new Bundle();

        switch (hamburgerId) {
            // search results lineup
            case 10: {
                // The same ACTION_ID string serves as both the page title and the search term
                // passed to requestCreator.fromSearch.
                String pageTitle = args.getString("ACTION_ID");
                Tracking tracking = new Tracking.Builder(getString(R.string.tracking_product), getString(R.string.tracking_content_type_index))
                        .subsection1("search")
                        .build();
                bundle.putString("PAGE_TITLE", pageTitle);
                bundle.putBoolean("force_compact_mode", true);
                bundle.putString("no_results_screen_name", "no_search_results_error_screen");
                bundle.putParcelable("aggregate_request", requestCreator.fromSearch(pageTitle));
                bundle.putParcelable("tracking_object", tracking);
                bundle.putParcelable("feature_name", new FeatureName("search"));
                // Type 15 selects the lineup branch, and container 1 on the next line selects the
                // main container in onReplaceFragment.
                bundle.putInt("key_frag_type", 15);
                bundle.putInt("key_frag_container", 1);
                onReplaceFragment(bundle);
                break;
            }
        }
    }

    public String getSearchQuery() {
        return mQuery;
    }

    @Override
    public void registerSwipeRefresh(SwipeRefreshLayout inSwipeRefresh) {
        // this activity does not currently implement swipe-to-refresh
    }

    @Override
    public void deRegisterSwipeRefresh(SwipeRefreshLayout inSwipeRefresh) {
        // this activity does not currently implement swipe-to-refresh
    }

    @Override
    protected boolean canShowMiniMedia() {
        return true;
    }

    @Override
    public void setToolbar(Toolbar inToolbar) {
        // we have our own toolbar
    }

    @Override
    public void setPromobar(View inPromoBar) {
        // we do not currently use promobar
    }

    public void setPageTitle(String name) {
        pageTitle = name;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public boolean isRegions() {
        // Reads the key_is_regions flag from the extras captured in onCreate.
        return mArgs.getBoolean("key_is_regions");
    }

    public void backPressed() {
        // When this activity was opened from a deep link, MainActivity is started before
        // finishing, so the user lands in the app instead of leaving it.
        if (mDeeplinkUrl == null) {
            finish();
        } else {
            // With a deep link, MainActivity is started and this activity is finished.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void navigateViaContextCard(RemoteAppConfig.ContextCard.Arguments args, FeatureName featureName) {
        navigationDelegate.navigateViaContextCard(args, featureName);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void goToScreen(String screenName) {
        // Not used
    }

    @Override
    public void goToSaved() {
        // Reports RESULT_OK to whoever started this activity. When that caller is another instance
        // started through goToSection, its onActivityResult calls goToSaved in turn, so the whole
        // chain of sections closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from sections this activity opened with goToSection (request code 2)
        // continue the chain.
        if (resultCode == RESULT_OK && requestCode == 2) {
            goToSaved();
        }
    }


}
