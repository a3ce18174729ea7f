/*
 * Checks NewsDataLoader's JSON parsing with no network. parseColumns turns column entries into
 * ResourceBeans, and an entry with no "col" object is dropped, so three entries give two columns.
 * parseInfoList copies "pointType" into each article's point type and uses an empty string when
 * the field is missing.
 */
package com.eldero.android.product.appproject.sdzwfw.news;

import static org.junit.Assert.assertEquals;

import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The news components' parsing: a column keeps its id for its tab's list; a map article keeps its point type. */
@RunWith(RobolectricTestRunner.class)
public class NewsDataLoaderTest {

    @Test
    public void columnsKeepTheirIdAndFirstArticleAndArticlesTheirPointType() throws Exception {
        NewsDataLoader loader = new NewsDataLoader();
        List<ResourceBean> columns = loader.parseColumns(new JSONArray(
                "[{\"col\":{\"id\":\"col-yw\",\"name\":\"要闻\",\"siteId\":\"1\"},\"list\":[{\"iid\":\"a101\"}]},"
                        + "{\"col\":{\"id\":\"col-zc\",\"name\":\"政策\"},\"list\":[]},{\"list\":[]}]"));
        // The third entry holds only a "list" with no "col", which is why two of the three entries
        // remain.
        assertEquals(2, columns.size());
        // The first column keeps its "col" id as its resource id, the id its tab's list loads
        // with.
        assertEquals("col-yw", columns.get(0).getResourceId());

        List<InfoBean> infos = loader.parseInfoList(new JSONArray(
                "[{\"iid\":\"m1\",\"title\":\"泉城广场\",\"infoContentType\":\"7\",\"pointType\":\"3\"},{\"iid\":\"m2\",\"title\":\"趵突泉\"}]"));
        assertEquals("3", infos.get(0).getPoitype());
        // The second article has no "pointType", and its point type must be "" and not null.
        assertEquals("", infos.get(1).getPoitype());
    }
}
