/*
 * Drives the home screen, and the screens reached from it, against the server's seed data, reading
 * what each screen shows from its bindings, adapters and views. Every test goes through home(),
 * which launches from the launcher activity and lets AppRunner follow the splash hand-over to
 * MainActivity. Taps then start further activities, which AppRunner.run picks up as current.
 * Helpers turn adapters into ordered title lists and find chips by their text, so assertions
 * compare the exact order a screen renders.
 */
package com.talvoza.mymovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.talvoza.mymovie.model.MovieSummary;
import com.talvoza.mymovie.model.PlaylistItem;
import com.talvoza.mymovie.ui.ChaseDramaActivity;
import com.talvoza.mymovie.ui.FilterActivity;
import com.talvoza.mymovie.ui.PlaylistDetailActivity;
import com.talvoza.mymovie.ui.RankingActivity;
import com.talvoza.mymovie.ui.SearchActivity;
import com.talvoza.mymovie.ui.SearchResultActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.ui.list.ContentAdapter2;
import app.ui.list.MovieListAdapter;

/** Browsing from the home screen: category tabs, search, filter, rankings, playlist square (seed.json data). */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowsingTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own runner and current
     * starts empty.
     */
    private final AppRunner app = new AppRunner();

    @Before
    public void online() {
        // Runs before each test so the connectivity check the screens make finds an
        // internet-capable network; rankingOfflineShowsNetworkError replaces this after home has
        // loaded.
        AppRunner.online();
    }

    private MainActivity home() throws Exception {
        app.launch();
        // Polls in 500 ms slices, up to 20 times (10 s of app time), until the splash screen has
        // handed over to MainActivity; the loop ends early as soon as it has.
        for (int i = 0; i < 20 && !(app.current instanceof MainActivity); i++) app.run(500);
        assertTrue(app.current instanceof MainActivity);
        // Extra 1.5 s lets the home screen load its sections before the caller reads them.
        app.run(1500);
        return (MainActivity) app.current;
    }

    private static List<String> titles(List<MovieSummary> movies) {
        List<String> out = new ArrayList<>();
        // Keeps the adapter's order, so callers can compare against an ordered list of titles.
        for (MovieSummary m : movies) out.add(m.getTitle());
        return out;
    }

    private static List<String> titles(RecyclerView list) {
        // Assumes the list's adapter is a MovieListAdapter; any other adapter ends in a
        // ClassCastException rather than an assertion failure.
        return titles(((MovieListAdapter) list.getAdapter()).getMovies());
    }

    private static void tapNav(Activity activity, int itemId) {
        // Finds the view by id in the activity's whole view tree and clicks it; an id not on
        // screen gives null and a NullPointerException.
        activity.findViewById(itemId).performClick();
    }

    @Test
    public void categoryTabShowsThatCategoryPage() throws Exception {
        MainActivity home = home();
        TabLayout tabs = home.binding.tabLayout;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        // Tab order is fixed, so index 2 below is the 电视剧 tab.
        assertEquals(Arrays.asList("首页", "电影", "电视剧", "动漫", "综艺"), names);

        tabs.getTabAt(2).view.performClick();
        // Two seconds let the tab's page load from the server before its sections are read.
        app.run(2000);

        ViewGroup sections = home.binding.movieSectionsContainer;
        List<String> sectionTitles = new ArrayList<>();
        RecyclerView first = null;
        for (int i = 0; i < sections.getChildCount(); i++) {
            TextView title = sections.getChildAt(i).findViewById(R.id.sectionTitle);
            // Rows without a sectionTitle view are skipped, so only titled sections count.
            if (title == null) continue;
            sectionTitles.add(title.getText().toString());
            // Keeps the movie list of the first titled section only; it is the one the
            // newest-first check reads.
            if (first == null) first = sections.getChildAt(i).findViewById(R.id.moviesRecyclerView);
        }
        // Only the first two section titles are compared; subList throws if fewer than two
        // sections were built.
        assertEquals(Arrays.asList("最新电视剧", "高分电视剧"), sectionTitles.subList(0, 2));
        // Newest first: the series of classify 2 by update time.
        assertEquals(Arrays.asList("家有好邻", "无声证词", "都市回声", "山河旧梦"), titles(first));
    }

    @Test
    public void searchFromHomeShowsHotWordsAndMatchingTitles() throws Exception {
        MainActivity home = home();
        // searchCardView is an included layout, so its binding exposes a nested binding with the
        // same field name.
        home.binding.searchCardView.searchCardView.performClick();
        Activity screen = app.run(2000);
        assertTrue(screen instanceof SearchActivity);
        SearchActivity search = (SearchActivity) screen;

        List<String> hot = new ArrayList<>();
        // Each child of the hot-search container is taken to be a TextView, read in display order.
        for (int i = 0; i < search.hotSearchContainer.getChildCount(); i++)
            hot.add(((TextView) search.hotSearchContainer.getChildAt(i)).getText().toString());
        assertEquals(View.VISIBLE, search.hotSearchContainer.getVisibility());
        assertEquals(Arrays.asList("星河彼岸", "山河旧梦", "灵剑少年", "长夜追凶", "都市回声", "欢乐周末", "无声证词", "机甲纪元"), hot);

        // Typing shows the matching titles as suggestions.
        search.searchInput.setText("山河");
        // One second of app time lets the suggestion request for 山河 finish and fill the
        // suggestions.
        app.run(1000);
        assertEquals(View.VISIBLE, search.suggestionsSection.getVisibility());
        // visibleTexts skips hidden views, so only suggestion rows actually shown are compared.
        assertEquals(Arrays.asList("山河旧梦"), AppRunner.visibleTexts(search.suggestionsContainer));
        // A keystroke that replaces a still-waiting request keeps the suggestions shown.
        search.searchInput.setText("山河旧");
        // Only 100 ms pass between keystrokes, so the request for 山河旧 is still waiting when 山河旧梦
        // replaces it.
        app.run(100);
        search.searchInput.setText("山河旧梦");
        app.run(100);
        assertEquals(View.VISIBLE, search.suggestionsSection.getVisibility());

        // IME_ACTION_SEARCH is the keyboard's search key; the result screen opens as a new
        // activity that run then makes current.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen = app.run(3000);
        assertTrue(screen instanceof SearchResultActivity);
        SearchResultActivity results = (SearchResultActivity) screen;
        assertEquals(View.VISIBLE, results.recyclerView.getVisibility());
        assertEquals(Arrays.asList("山河旧梦"), titles(results.adapter.getMovies()));

        // A new query typed on the result page searches in place; nothing matches: the empty state.
        results.searchInput.setText("无此片名");
        // The result screen handles the new search itself, so current stays on the same
        // SearchResultActivity.
        results.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.run(2000);
        assertEquals(View.VISIBLE, results.emptyView.getVisibility());
        assertEquals(View.GONE, results.recyclerView.getVisibility());
        // An empty adapter, a hidden list and a shown empty view together prove the no-match case
        // rather than a list that failed to draw.
        assertEquals(0, results.adapter.getItemCount());
    }

    @Test
    public void filterChipNarrowsResults() throws Exception {
        // The filter is opened from the search bar on the chase-drama screen, reached through the
        // bottom navigation.
        ChaseDramaActivity feed = chaseDrama();
        feed.binding.searchBarInclude.btnFilter.performClick();
        Activity screen = app.run(3000);
        assertTrue(screen instanceof FilterActivity);
        FilterActivity filter = (FilterActivity) screen;
        // With no chip chosen the filter screen lists 15 films.
        assertEquals(15, filter.movieAdapter.getItemCount());

        // chip() requires exactly one chip with this text, so a duplicate label fails here instead
        // of clicking the wrong chip.
        chip(filter.binding.filterContainer, "动漫").performClick();
        app.run(2000);
        // Anime (classify 3), newest update first.
        assertEquals(Arrays.asList("机甲纪元", "猫咪侦探社", "灵剑少年"), titles(filter.movieAdapter.getMovies()));

        // The sort chip keeps the 动漫 choice: the same three titles come back reordered by score.
        chip(filter.binding.filterContainer, "评分最高").performClick();
        app.run(2000);
        assertEquals(Arrays.asList("灵剑少年", "机甲纪元", "猫咪侦探社"), titles(filter.movieAdapter.getMovies()));

        // The year chip narrows the 动漫 list further, leaving one title.
        chip(filter.binding.filterContainer, "2024").performClick();
        app.run(2000);
        assertEquals(Arrays.asList("猫咪侦探社"), titles(filter.movieAdapter.getMovies()));
    }

    @Test
    public void seriesSubCategoryOnlyAppliesToSeries() throws Exception {
        chaseDrama().binding.searchBarInclude.btnFilter.performClick();
        FilterActivity filter = (FilterActivity) app.run(3000);
        ViewGroup chips = filter.binding.filterContainer;
        // The series sub-category group is found by its label chip; it is absent until 电视剧 is
        // chosen.
        assertEquals(0, chipCount(chips, "电视剧分类"));

        chip(chips, "电视剧").performClick();
        app.run(1500);
        // 国产剧 only exists once 电视剧 is chosen, so it is clicked after the wait that shows the
        // group.
        chip(chips, "国产剧").performClick();
        app.run(1500);
        assertEquals(Arrays.asList("都市回声", "山河旧梦"), titles(filter.movieAdapter.getMovies()));

        // Films have no series sub-category: the group goes and its choice is dropped.
        chip(chips, "电影").performClick();
        app.run(1500);
        // Switching to 电影 removes the group, and the film list that follows holds no series
        // filter.
        assertEquals(0, chipCount(chips, "电视剧分类"));
        assertEquals(Arrays.asList("钢铁洪流", "夏日微风", "长夜追凶", "星河彼岸", "笑料百出"), titles(filter.movieAdapter.getMovies()));
    }

    private static int chipCount(ViewGroup root, String text) {
        // Counts matches without asserting, so an absent chip gives 0 instead of a failure.
        List<Chip> found = new ArrayList<>();
        collectChips(root, text, found);
        return found.size();
    }

    private static Chip chip(ViewGroup root, String text) {
        List<Chip> found = new ArrayList<>();
        collectChips(root, text, found);
        // The message names the chip text so a failing lookup says which chip was missing or
        // duplicated.
        assertEquals("chip " + text, 1, found.size());
        return found.get(0);
    }

    private static void collectChips(View view, String text, List<Chip> out) {
        // Depth-first walk of the whole tree, visible or not; contentEquals compares characters,
        // so a chip text that is not a String still matches.
        if (view instanceof Chip && text.contentEquals(((Chip) view).getText())) out.add((Chip) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectChips(((ViewGroup) view).getChildAt(i), text, out);
    }

    @Test
    public void rankingTabShowsMoviesByDailyPlays() throws Exception {
        MainActivity home = home();
        tapNav(home, R.id.nav_ranking);
        Activity screen = app.run(3000);
        assertTrue(screen instanceof RankingActivity);
        RankingActivity ranking = (RankingActivity) screen;

        // The three most-played films go to the podium slots, first to third.
        assertEquals("山河旧梦", ranking.binding.rankingPodium.firstPlaceTitle.getText().toString());
        assertEquals("灵剑少年", ranking.binding.rankingPodium.secondPlaceTitle.getText().toString());
        assertEquals("星河彼岸", ranking.binding.rankingPodium.thirdPlaceTitle.getText().toString());
        List<String> rest = titles(ranking.movieAdapter.getMovies());
        // The remaining 12 films fill the list, which starts with the fourth-most played.
        assertEquals(12, rest.size());
        assertEquals(Arrays.asList("都市回声", "欢乐周末", "长夜追凶"), rest.subList(0, 3));

        // The rich-list tab ranks users by coins.
        ranking.binding.tabLayout.getTabAt(3).view.performClick();
        app.run(2000);
        // The rich-list tab hides the film list and shows its own podium, whose slots hold user
        // names.
        assertEquals(View.VISIBLE, ranking.binding.richPodium.getRoot().getVisibility());
        assertEquals(View.GONE, ranking.binding.rankingRecyclerView.getVisibility());
        assertEquals("影迷小王", ranking.binding.richPodium.slotFirst.tvName.getText().toString());
        assertEquals("演示用户", ranking.binding.richPodium.slotSecond.tvName.getText().toString());
    }

    @Test
    public void rankingOfflineShowsNetworkError() throws Exception {
        MainActivity home = home();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A NetworkCapabilities with no capabilities replaces the internet-capable one from
        // online(), so the ranking screen's check finds no internet; home() has already loaded
        // while online.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        tapNav(home, R.id.nav_ranking);
        Activity screen = app.run(2000);
        assertTrue(screen instanceof RankingActivity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorLayout).getVisibility());
        // The error text is read from the layout the ranking screen shows, not from a toast.
        assertEquals("网络不可用，请检查网络连接", ((TextView) screen.findViewById(R.id.tv_error_message)).getText().toString());
    }

    private ChaseDramaActivity chaseDrama() throws Exception {
        MainActivity home = home();
        // bottom_chase is the bottom navigation item that starts ChaseDramaActivity.
        tapNav(home, R.id.bottom_chase);
        Activity screen = app.run(3000);
        assertTrue(screen instanceof ChaseDramaActivity);
        return (ChaseDramaActivity) screen;
    }

    @Test
    public void chaseDramaListsPublicPlaylistsAndOpensOne() throws Exception {
        ChaseDramaActivity feed = chaseDrama();
        RecyclerView list = feed.binding.playlistRecyclerView;
        ContentAdapter2 adapter = (ContentAdapter2) list.getAdapter();
        List<String> names = new ArrayList<>();
        // Holds the adapter position of 周末必看科幻 so the click below hits that row whatever the
        // order; it stays -1 if that playlist is missing.
        int scifi = -1;
        for (Object item : adapter.getItems()) {
            names.add(((PlaylistItem) item).getTitle());
            if ("周末必看科幻".equals(((PlaylistItem) item).getTitle())) scifi = names.size() - 1;
        }
        assertEquals(2, names.size());
        // The message prints the names, so a missing playlist shows what was listed.
        assertTrue(names.toString(), names.contains("悬疑烧脑合集") && scifi >= 0);

        // findViewHolderForAdapterPosition returns null for a row not laid out, so both playlists
        // must fit on the screen.
        list.findViewHolderForAdapterPosition(scifi).itemView.performClick();
        Activity screen = app.run(3000);
        assertTrue(screen instanceof PlaylistDetailActivity);
        assertEquals("周末必看科幻", ((TextView) screen.findViewById(R.id.tv_playlist_title)).getText().toString());
        assertEquals("几部好看的科幻作品", ((TextView) screen.findViewById(R.id.playlistDetailDescription)).getText().toString());
        // The count text comes from the playlist's detail, here three films.
        assertEquals("共 3 部", ((TextView) screen.findViewById(R.id.tv_playlist_count)).getText().toString());
        RecyclerView films = screen.findViewById(R.id.rv_playlist_movies);
        assertEquals(Arrays.asList("星河彼岸", "机甲纪元", "钢铁洪流"), titles(films));
    }

    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void playlistFilmsScrollOnAShortScreen() throws Exception {
        // The 240dp-high screen set by the test's Config is short enough that the playlist's films
        // overflow their list.
        RecyclerView rows = chaseDrama().binding.playlistRecyclerView;
        // Position 0 is whichever public playlist the adapter lists first.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity screen = app.run(3000);
        assertTrue(screen instanceof PlaylistDetailActivity);
        RecyclerView films = screen.findViewById(R.id.rv_playlist_movies);
        // canScrollVertically(1) true means there is content below the visible rows, so the scroll
        // below really moves the list.
        assertTrue(films.canScrollVertically(1));
        // The paging listener reads the screen's page state as the user scrolls.
        films.scrollBy(0, 60);
        app.run(500);
        // After the scroll the list holds exactly these two films in this order, so the paging
        // listener neither dropped nor duplicated rows.
        assertEquals(Arrays.asList("长夜追凶", "无声证词"), titles(films));
    }
}
