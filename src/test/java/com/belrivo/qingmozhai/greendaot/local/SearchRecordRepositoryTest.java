package com.belrivo.qingmozhai.greendaot.local;

import com.belrivo.qingmozhai.greendaot.bean.HistorySearchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SearchRecordRepositoryTest {

    @Test
    public void repeatedSearchIsKeptOnceAndClearEmpties() {
        SearchRecordRepository repo = SearchRecordRepository.getInstance();
        repo.deleteAllHistorySearch();

        repo.insertHistory(new HistorySearchBean("斗罗"));
        repo.insertHistory(new HistorySearchBean("凡人"));
        repo.insertHistory(new HistorySearchBean("斗罗"));

        List<HistorySearchBean> list = repo.getSearchList();
        assertEquals(2, list.size());
        assertEquals("凡人", list.get(0).getName());
        assertEquals("斗罗", list.get(1).getName());

        repo.deleteAllHistorySearch();
        assertNull(repo.getSearchList());
    }
}
