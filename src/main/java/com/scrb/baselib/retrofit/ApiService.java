/*
 * Retrofit builds this interface in RetrofitUtil; each path is relative to the base URL and
 * answers as an Observable. Gson parses the six fb requests into beans. The two switch requests
 * keep the raw body as a String through the scalars converter.
 */
package com.scrb.baselib.retrofit;

import com.scrb.baselib.entity.FBAFCBean;
import com.scrb.baselib.entity.FBDreamBean;
import com.scrb.baselib.entity.FBLoveBean;
import com.scrb.baselib.entity.FBOldBean;
import com.scrb.baselib.entity.FBPeopleBean;
import com.scrb.baselib.entity.FBWomenBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiService {
    @GET("fbLove")
    Observable<FBLoveBean> getFbLove();

    @GET("fbPeople")
    Observable<FBPeopleBean> getFbPeople();

    @GET("fbWomen")
    Observable<FBWomenBean> getFBWomen();

    @GET("fbDream")
    Observable<FBDreamBean> getFbDream();

    @GET("fbOld")
    Observable<FBOldBean> getFbOld();

    @GET("fbAFC")
    Observable<FBAFCBean> getFbAFC();

    /** The raw body: empty, or JSON with "status". */
    @GET("switch")
    Observable<String> getSwitch();

    /** The raw body: empty, or JSON with "status" and "url". */
    @GET("realSwitch/{channel}")
    Observable<String> getRealSwitch(@Path("channel") String channel);
}
