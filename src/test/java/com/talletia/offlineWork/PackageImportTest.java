/*
 * Downloads the zip package the local server builds for file 9301 into the app's cache directory
 * and imports it with ImportTestUtil. Each test then reads back what the import stored through
 * CatalogDBManager and QuestionDBManager. The tests cover a repeated import that must not
 * duplicate options, a question that lacks its analysis, and random draws over a catalog together
 * with its child catalogs.
 */
package com.talletia.offlineWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dbEntity.CatalogInfo;
import com.talletia.offlineWork.db.dbEntity.OffQuestionDetail;
import com.talletia.offlineWork.db.dbManager.CatalogDBManager;
import com.talletia.offlineWork.db.dbManager.QuestionDBManager;
import com.talletia.offlineWork.download.ImportTestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.Server;
import server.StandIn;

/** The import of a textbook package the stand-in builds, and the random draw from its catalogs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackageImportTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        STWorkDBManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Downloads the package of the maths book (file 9301) and imports it as DownloadTask does. */
    private boolean importMathsBook() throws Exception {
        // REPLACE_EXISTING lets a second call in the same test overwrite book.zip; the assertion
        // after the import expects the importer to have deleted the zip.
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "book.zip");
        try (InputStream in = new URL(server.baseUrl() + "/fUpload/fileDownloadServlet?FILE_ID=9301").openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        boolean ok = new ImportTestUtil().importOffLineResourse(zip);
        assertFalse(zip.exists());
        return ok;
    }

    @Test
    public void importStoresCatalogsQuestionsAndOptionsOnce() throws Exception {
        assertTrue(importMathsBook());
        List<CatalogInfo> catalogs = CatalogDBManager.getCatalogInfoList("101");
        // Textbook 101 holds 7 catalogs, and question 5001 in catalog 10111 has 4 options with
        // 50013 as its answer.
        assertEquals(7, catalogs.size());
        OffQuestionDetail q = QuestionDBManager.getQuestionDetail("10111", "5001");
        assertEquals("1", q.getType());
        assertEquals("50013", q.getQuestlibAnswer());
        assertEquals(4, q.getItemList().size());
        assertTrue(q.getContent().contains("负数"));

        // The second import must still leave 4 options on question 5001, not 8. A draw of 100 from
        // catalog 1011 returns the 15 questions that exist, so a draw is capped at what is stored.
        assertTrue(importMathsBook());
        assertEquals(4, QuestionDBManager.getQuestionDetail("5001").getItemList().size());
        assertEquals(15, QuestionDBManager.getRandomQuestionListByRecursionCatlog("101", "1011", 100).size());
    }

    @Test
    public void questionWithoutAnalysisIsImported() throws Exception {
        // The server's row for question 5001 is edited before the download, so the package is
        // built without detailAnalysis.
        server.state.where("questions", "questlibId", "5001").get(0).remove("detailAnalysis");
        assertTrue(importMathsBook());
        assertEquals("50013", QuestionDBManager.getQuestionDetail("10111", "5001").getQuestlibAnswer());
    }

    @Test
    public void randomDrawTakesDistinctQuestionsOfTheCatalogAndItsChildren() throws Exception {
        assertTrue(importMathsBook());
        List<OffQuestionDetail> drawn = QuestionDBManager.getRandomQuestionListByRecursionCatlog("101", "1011", 10);
        assertEquals(10, drawn.size());
        Set<String> ids = new HashSet<>();
        for (OffQuestionDetail q : drawn) {
            // Child catalog ids extend their parent's id (10111 under 1011), so the prefix check
            // accepts the catalog and all of its children.
            assertTrue(q.getCatalogId().startsWith("1011"));
            assertFalse(q.getItemList() == null);
            ids.add(q.getQuestlibId());
        }
        // Ten distinct ids among ten drawn questions means no question was drawn twice.
        assertEquals(10, ids.size());
        // Catalog 10112 holds only 6 questions, so a draw of 10 yields 6.
        assertEquals(6, QuestionDBManager.getRandomQuestionListByRecursionCatlog("101", "10112", 10).size());
    }
}
