/*
 * Rows is a stub list fragment that pages through a server of total rows inside a minimal host
 * activity. The tests drive it by calling its scroll, refresh and load-result callbacks directly.
 * loadData answers at once, so each call counts as one load, and the row texts show which load
 * produced them.
 */
package me.ele.mars.base;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules every list screen rests on: the first load starts when the error page is ready, pages
 * of 10 (page 0 replaces, later pages append while the server's total has more, a refresh goes back
 * to page 0), and a failed load shows the load-fail page with its message under "data", whose retry
 * loads again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class BaseListFragmentTest {

    /** A list of "rows" from a server holding {@link #total} of them. */
    public static class Rows extends BaseListFragment<String> {
        /**
         * Rows the stub server holds; a test may change it before a refresh.
         */
        int total = 25;
        /**
         * Count of loadData calls; it is also written into each row's text.
         */
        int loads;
        /**
         * The bundle last passed to showErrorPage.
         */
        Bundle errorData;

        @Override
        protected BaseDataAdapter<String> createAdapter() {
            return new BaseDataAdapter<String>(activity) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Creates a new TextView on every call; convertView is not reused.
                    TextView text = new TextView(getContext());
                    text.setText(getItem(position));
                    // rows taller than a third of the screen, so a page of 10 does not fit in it
                    text.setMinHeight(300);
                    return text;
                }
            };
        }

        @Override
        protected void loadData() {
            loads++;
            // Passes the row total, not a number of pages.
            setPageCount(total);
            List<String> rows = new ArrayList<>();
            // Takes rows from page times 10 up to the total. With 25 rows, page 2 gives rows 20 to
            // 24, which is five rows.
            for (int i = getPage() * 10; i < Math.min(total, getPage() * 10 + 10); i++) {
                rows.add("row " + i + " of load " + loads);
            }
            onDataLoaded(rows);
        }

        @Override
        protected void onErrorPageReady() {
            // Calls refresh, which starts loading at page 0.
            refresh();
        }

        @Override
        protected void onErrorRetry(ValueHolder valueHolder) {
            refresh();
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // No loader is created, because loadData fills the rows itself.
            return null;
        }

        @Override
        public void showErrorPage(ErrorType errorType, Bundle data) {
            errorData = data;
            // The data is kept before the page is shown, so the test can read its message.
            super.showErrorPage(errorType, data);
        }
    }

    public static class Host extends BaseActivity {
        final Rows rows = new Rows();

        @Override
        public void initViews() {
            addFragmentAt(R.id.container, rows, false);
        }
    }

    private Rows start() {
        // The idle lets the fragment attach and its first load run.
        Rows rows = AppRun.launch(Host.class, null).rows;
        AppRun.idle(200);
        return rows;
    }

    @Test
    public void pagesOfTenAppendUntilTheTotalAndRefreshGoesBackToPageZero() {
        Rows rows = start();
        assertEquals("the first load starts when the error page is ready", 1, rows.loads);
        assertEquals(10, rows.getItems().size());

        scrollToEnd(rows);
        assertEquals(20, rows.getItems().size());
        // Row 10 came from load 2 while row 0 still comes from load 1, which shows the second page
        // was appended.
        assertEquals("row 10 of load 2", rows.getItems().get(10));
        assertEquals("row 0 of load 1", rows.getItems().get(0));
        scrollToEnd(rows);
        assertEquals(25, rows.getItems().size());
        // With all 25 rows shown, this scroll starts no further load.
        scrollToEnd(rows);
        assertEquals("25 rows make three pages", 3, rows.loads);

        rows.onRefresh();
        assertEquals(10, rows.getItems().size());
        assertEquals("row 0 of load 4", rows.getItems().get(0));
        // The ListView's adapter also reports ten rows.
        assertEquals(10, ((ListView) rows.getView().findViewById(R.id.list)).getAdapter().getCount());

        rows.total = 20;
        rows.onRefresh();
        scrollToEnd(rows);
        scrollToEnd(rows);
        // The refresh is load 5 and the first scroll is load 6; the second scroll loads nothing
        // because 20 rows are all there are.
        assertEquals("20 rows make two pages", 20, rows.getItems().size());
        assertEquals(6, rows.loads);
    }

    @Test
    public void failedLoadShowsTheLoadFailPageWithItsMessageAndRetryLoadsAgain() {
        Rows rows = start();
        // A 500 response whose HTTP message is the text expected on the error page.
        Response failed = Response.error(ResponseBody.create(null, ""), new okhttp3.Response.Builder().code(500)
                .message("服务器开小差").protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://localhost/").build()).build());
        // A plain Loader, used only to pass to onLoadResult.
        Loader<Response> loader = new Loader<>(rows.getActivity());
        rows.onLoadResult(loader, failed);

        View errorPage = rows.getView().findViewById(R.id.error_page);
        View retry = errorPage.findViewById(R.id.iv_load_fail);
        assertTrue(retry.isShown());
        assertEquals(0, rows.getItems().size());
        assertEquals("服务器开小差", rows.errorData.getString("data"));

        // Retry calls onErrorRetry, which refreshes, so the rows come from load 2.
        retry.performClick();
        AppRun.idle(100);
        assertEquals(10, rows.getItems().size());
        assertEquals("row 0 of load 2", rows.getItems().get(0));
    }

    private static void scrollToEnd(Rows rows) {
        ListView list = (ListView) rows.getView().findViewById(R.id.list);
        int count = list.getAdapter().getCount();
        // Reports the last five rows as visible. With 10 rows, that is first visible 5, visible
        // count 5 and total 10.
        rows.onScroll(list, Math.max(0, count - 5), 5, count);
    }
}
