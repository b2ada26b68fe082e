/*
 * Parses JSON literals with plain Gson into the backend's envelope types, as the converter would,
 * and checks the success flag, the page records and whether another page follows. A page envelope
 * needs the full generic type held in pageType; the bare envelopes are read with their raw class.
 */
package net.dravator.mainclient.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * The backend's envelopes as the Retrofit converter (Gson) reads them: what counts as success,
 * the records of a page and whether another page follows.
 */
public class ResponseEnvelopeTest {

    private final Gson gson = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the generic arguments; with a raw class Gson would
     * read data as a map, not BaseListResponse of String.
     */
    private final Type pageType = new TypeToken<BaseResponse<BaseListResponse<String>>>() {
    }.getType();

    @Test
    public void codeZeroIsSuccessAndTheLockoutCodeIsNot() {
        // The code arrives as the string "0", not a number.
        BaseResponse<BaseListResponse<String>> ok = gson.fromJson(
                "{\"code\":\"0\",\"data\":{\"records\":[\"a\",\"b\"],\"current\":1,\"pages\":2}}", pageType);
        assertTrue(ok.isSuccess());
        assertEquals(Arrays.asList("a", "b"), ok.getData().getRecords());

        // The raw class is enough here: only code and message are read.
        BaseResponse<?> locked = gson.fromJson("{\"code\":\"10010\",\"message\":\"m\"}", BaseResponse.class);
        assertFalse(locked.isSuccess());
        // 10010 fails, yet counts as the multiple-failures case.
        assertTrue(locked.isMultipleFailures());
    }

    @Test
    public void onlyTheLastPageHasNoMoreData() {
        // current 1 of pages 2 means another page follows.
        BaseListResponse<String> first = gson.<BaseResponse<BaseListResponse<String>>>fromJson(
                "{\"code\":\"0\",\"data\":{\"records\":[\"a\"],\"current\":1,\"pages\":2}}", pageType).getData();
        // current 2 of pages 2 is the last page, with an empty record list.
        BaseListResponse<String> last = gson.<BaseResponse<BaseListResponse<String>>>fromJson(
                "{\"code\":\"0\",\"data\":{\"records\":[],\"current\":2,\"pages\":2}}", pageType).getData();
        assertFalse(first.noMoreData());
        assertTrue(last.noMoreData());
        assertTrue(last.isEmptyRecords());
    }

    @Test
    public void theOlderEnvelopeSucceedsOnStateZeroAndCarriesHasMore() {
        // The older envelope signals success with a numeric state of 0 and carries hasMore itself.
        BaseResult<?> ok = gson.fromJson("{\"state\":0,\"hasMore\":true}", BaseResult.class);
        BaseResult<?> failed = gson.fromJson("{\"state\":1,\"message\":\"m\"}", BaseResult.class);
        assertTrue(ok.isSuccState() && ok.hasMoreDatas());
        assertFalse(failed.isSuccState());
    }
}
