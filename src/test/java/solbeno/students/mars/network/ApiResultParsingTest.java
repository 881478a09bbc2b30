/*
 * Checks how a Moshi adapter for ApiResult reads a search page. One test parses a full page, then
 * checks the next token, the tags, and the url and dims of the four GIF formats. The other checks
 * that a page with no results array is rejected. Both tests share one adapter built from a default
 * Moshi.
 */
package solbeno.students.mars.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.util.List;

import org.junit.Test;

public class ApiResultParsingTest {
    private static String format(String url, int w, int h) {
        return "{\"url\":\"" + url + "\",\"duration\":0.0,\"preview\":\"\",\"dims\":[" + w + "," + h + "],\"size\":10}";
    }

    private final JsonAdapter<ApiResult> adapter = new Moshi.Builder().build().adapter(ApiResult.class);

    @Test
    public void readsATenorPageThroughTheGeneratedAdapters() throws Exception {
        // The webm entry holds only a url, so the page must still parse when a format lacks
        // duration, dims and size.
        String page = "{\"results\":[{\"id\":\"7\",\"title\":\"\",\"media_formats\":{"
                + "\"gif\":" + format("http://h/g.gif", 498, 280) + ","
                + "\"mediumgif\":" + format("http://h/m.gif", 320, 180) + ","
                + "\"tinygif\":" + format("http://h/t.gif", 220, 124) + ","
                + "\"nanogif\":" + format("http://h/n.gif", 90, 50) + ","
                + "\"webm\":{\"url\":\"http://h/w.webm\"}},"
                + "\"tags\":[\"cat\",\"happy\"],\"hasaudio\":false}],\"next\":\"CAgQ\"}";

        ApiResult result = adapter.fromJson(page);

        assertEquals("CAgQ", result.next);
        assertEquals(1, result.results.size());
        Result first = result.results.get(0);
        assertEquals(List.of("cat", "happy"), first.tags);
        assertEquals("http://h/g.gif", first.mediaFormats.gif.url);
        assertEquals(List.of(498, 280), first.mediaFormats.gif.dims);
        assertEquals("http://h/m.gif", first.mediaFormats.mediumgif.url);
        assertEquals("http://h/t.gif", first.mediaFormats.tinygif.url);
        assertEquals(List.of(220, 124), first.mediaFormats.tinygif.dims);
        assertEquals("http://h/n.gif", first.mediaFormats.nanogif.url);
        assertEquals(List.of(90, 50), first.mediaFormats.nanogif.dims);
    }

    @Test
    public void aPageWithoutResultsIsRefused() {
        // A page holding only next has no results, so the adapter throws. The message is also the
        // assertion text, so a mismatch prints it.
        JsonDataException e = assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"next\":\"\"}"));
        assertTrue(e.getMessage(), e.getMessage().contains("Required value 'results' missing"));
    }
}
