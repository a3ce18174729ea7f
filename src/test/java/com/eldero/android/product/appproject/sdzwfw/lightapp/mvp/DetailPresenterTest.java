package com.eldero.android.product.appproject.sdzwfw.lightapp.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldero.android.product.appproject.sdzwfw.lightapp.bean.AppDetailsBean;
import com.eldero.android.product.component.lightapp.bean.LightAppDetailsParserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail answer becomes the fields the detail page shows; the star counts add up to the rating count. */
@RunWith(RobolectricTestRunner.class)
public class DetailPresenterTest {

    @Test
    public void detailFieldsAndRatingsComeFromTheAppAnswer() {
        AppDetailsBean bean = DetailPresenter.parseDetail("{\"result\":\"true\",\"app\":{\"appid\":\"a1\",\"appname\":\"社保查询\","
                + "\"iconpath\":\"i.png\",\"serviceDepartment\":\"人社厅\",\"usernum\":\"12\",\"commentLevel\":\"4\",\"ename\":\"a1\","
                + "\"isopen\":\"1\",\"score\":{\"5\":\"2\",\"4\":\"1\",\"3\":\"0\",\"2\":\"0\",\"1\":\"1\"}}}");
        assertEquals("社保查询", bean.getTitle());
        assertEquals("人社厅", bean.getSource());
        assertEquals("4", bean.getScore());
        assertEquals("a1", bean.getCommentKey());
        assertEquals("4", bean.getRatingCount());
        assertEquals("2", bean.getRating5());

        assertNull(DetailPresenter.parseDetail("{\"result\":\"false\",\"message\":\"应用不存在\"}"));
    }

    @Test
    public void anAppAnswerWithoutScoreStillGivesItsDetails() {
        // the details parser of the component.lightapp detail page, for an app nobody has rated yet
        assertEquals("社保查询", LightAppDetailsParserUtils.parser("{\"result\":\"true\",\"app\":{\"appid\":\"a1\","
                + "\"appname\":\"社保查询\",\"commentLevel\":\"0\"}}").getAppname());
    }
}
