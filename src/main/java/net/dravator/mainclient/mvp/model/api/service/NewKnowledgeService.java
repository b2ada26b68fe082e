/*
 * Declares the Retrofit endpoints for a book catalogue: an overall index, paged book lists, book
 * details, search, exchanging points for a book and listing the books the user has exchanged.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.Book;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookIndex;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.BookSearchParam;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdPageParam;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.MyBookParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method is a POST to a path relative to the Retrofit base URL, with its parameter object
 * sent as the request body. getBookPage and bookSearch wrap their books in BaseListResponse,
 * whereas getMyBookList returns a plain List and integralExchange reports only a Boolean.
 */
public interface NewKnowledgeService {

    //总索引
    @POST("1107/c/knowledgeapi/index")
    Observable<BaseResponse<BookIndex>> getBookIndex(@Body BasePageListParam param);

    //页面数据
    @POST("1107/c/knowledgeapi/page")
    Observable<BaseResponse<BaseListResponse<Book>>> getBookPage(@Body IdPageParam param);

    //详情
    @POST("1107/c/knowledgeapi/detail")
    Observable<BaseResponse<BookDetail>> getBookDetail(@Body IdParam param);

    //积分兑换
    @POST("1107/c/knowledgeapi/integral/exchange")
    Observable<BaseResponse<Boolean>> integralExchange(@Body IdParam param);

    //我的兑换列表
    @POST("1107/c/knowledgeapi/exchange/list")
    Observable<BaseResponse<List<Book>>> getMyBookList(@Body MyBookParam param);

    //搜索
    @POST("1107/c/knowledgeapi/search")
    Observable<BaseResponse<BaseListResponse<Book>>> bookSearch(@Body BookSearchParam param);


}
