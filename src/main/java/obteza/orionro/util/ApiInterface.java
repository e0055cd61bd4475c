/*
 * Declares the server endpoints as Retrofit calls, parsed by the converter of whichever Retrofit
 * instance creates the proxy. Most endpoints post form-encoded fields whose annotation names are
 * the parameter names the server receives. A few are parameterless GETs, and two send multipart
 * bodies. Some paths are declared more than once with different response types, so the same reply
 * can be mapped onto different models. Paths have no leading slash, so Retrofit resolves them
 * against the base URL's path.
 */
package obteza.orionro.util;

import obteza.orionro.apiresponsemodels.AllEmployeesApiResponse;
import obteza.orionro.apiresponsemodels.AllInstallationListResponse;
import obteza.orionro.apiresponsemodels.AllLgrAPIResponse;
import obteza.orionro.apiresponsemodels.AllSurveyListResponse;
import obteza.orionro.apiresponsemodels.AppVersionApiResponse;
import obteza.orionro.apiresponsemodels.CallForTripResponse;
import obteza.orionro.apiresponsemodels.DefectslistApiResponse;
import obteza.orionro.apiresponsemodels.GetProblemLnsApiResponse;
import obteza.orionro.apiresponsemodels.GetSpareLnsApiResponse;
import obteza.orionro.apiresponsemodels.GetVisitLnsApiResponse;
import obteza.orionro.apiresponsemodels.IndentDashboardAPIResponse;
import obteza.orionro.apiresponsemodels.InstallationIdApiResponse;
import obteza.orionro.apiresponsemodels.LoginAPIResposne;
import obteza.orionro.apiresponsemodels.MachineDetailResponse;
import obteza.orionro.apiresponsemodels.PendingcallAPIResponse;
import obteza.orionro.apiresponsemodels.ProblemslistApiResponse;
import obteza.orionro.apiresponsemodels.QueuedcallAPIResponse;
import obteza.orionro.apiresponsemodels.ResolvedcallAPIResponse;
import obteza.orionro.apiresponsemodels.ServiceItemNameApiResponse;
import obteza.orionro.apiresponsemodels.SolutionslistApiResponse;
import obteza.orionro.apiresponsemodels.StartTripResponse;
import obteza.orionro.apiresponsemodels.StartedTripResponse;
import obteza.orionro.apiresponsemodels.StartedVisitDetailsApiResponse;
import obteza.orionro.apiresponsemodels.StatusResponceAPIResponse;
import obteza.orionro.apiresponsemodels.StopTripResponse;
import obteza.orionro.apiresponsemodels.StopVisitApiResponse;
import obteza.orionro.apiresponsemodels.SubStatusAPIResponse;
import obteza.orionro.apiresponsemodels.SurveyIdApiResponse;
import obteza.orionro.apiresponsemodels.TripNoResponse;
import obteza.orionro.apiresponsemodels.TripTypeResponse;
import obteza.orionro.dto.GetDepartmentListResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit implements this interface at runtime through create(ApiInterface.class); each method
 * call returns a new Call that can be executed or enqueued only once, and clone gives a fresh copy
 * for a retry.
 */
public interface ApiInterface {

  /**
   * Credentials go as plain form fields, and form encoding percent-encodes characters such as & or
   * =, so callers pass them unescaped; Retrofit leaves a null field out of the body instead of
   * sending it empty.
   */
  @FormUrlEncoded
  @POST("API_LoginWithFCMId.aspx")
  Call<LoginAPIResposne> loginAPI(@Field("UserName") String name,
                                  @Field("Password") String password,
                                  @Field("FCMID") String fcmid,
                                  @Field("IMEI") String imeino);

  /**
   * Pending, queued and resolved calls take the same three fields; the dates are already formatted
   * strings, so the caller owns the format the server expects.
   */
  @FormUrlEncoded
  @POST("service/API_GetPendingCalls.aspx")
  Call<PendingcallAPIResponse> getpendingcallsAPI(@Field("EmpId") String empid,
                                                  @Field("FromDt") String frpmdate,
                                                  @Field("ToDt") String todate);


  @FormUrlEncoded
  @POST("service/API_GetQueuedCalls.aspx")
  Call<QueuedcallAPIResponse> getqueuedcallsAPI(@Field("EmpId") String empid,
                                                @Field("FromDt") String frpmdate,
                                                @Field("ToDt") String todate);

  @FormUrlEncoded
  @POST("service/API_GetResolvedCalls.aspx")
  Call<ResolvedcallAPIResponse> getresolvedcallsAPI(@Field("EmpId") String empid,
                                                    @Field("FromDt") String frpmdate,
                                                    @Field("ToDt") String todate);


  /**
   * Survey and installation lists take identical fields in the same order: the date range first,
   * then EmpId and UnderLgrId.
   */
  @FormUrlEncoded
  @POST("Survey/API_GetSurveyList.aspx")
  Call<AllSurveyListResponse> gettingsurveys(@Field("FromDt") String fromdate,
                                             @Field("ToDt") String todate,
                                             @Field("EmpId") String empid,
                                             @Field("UnderLgrId") String underlgrid);

  @FormUrlEncoded
  @POST("Installation/API_GetInstallationList.aspx")
  Call<AllInstallationListResponse> gettinginstallations(@Field("FromDt") String fromdate,
                                                         @Field("ToDt") String todate,
                                                         @Field("EmpId") String empid,
                                                         @Field("UnderLgrId") String underlgrid);


  /**
   * The argument named empid is sent as UnderLgrId, not as EmpId.
   */
  @FormUrlEncoded
  @POST("Survey/API_GetALLLgrs.aspx")
  Call<AllLgrAPIResponse> getallcustomers(@Field("UnderLgrId") String empid);

  /**
   * Returns the same model as getallcustomers; the argument named frpmdate is sent as CurrentDate.
   */
  @FormUrlEncoded
  @POST("Survey/API_SyncNewLgrs.aspx")
  Call<AllLgrAPIResponse> syncnewlgrs(@Field("UnderLgrId") String empid,
                                      @Field("CurrentDate") String frpmdate);


  /**
   * The problem, spare and visit line lookups all key on ServiceCallId and differ only in path and
   * response model.
   */
  @FormUrlEncoded
  @POST("service/API_GetProblemLns.aspx")
  Call<GetProblemLnsApiResponse> getproblemlns(@Field("ServiceCallId") String iid);


  @FormUrlEncoded
  @POST("service/API_GetSpareLns.aspx")
  Call<GetSpareLnsApiResponse> getsparelns(@Field("ServiceCallId") String iid);

  @FormUrlEncoded
  @POST("service/API_GetVisitLns.aspx")
  Call<GetVisitLnsApiResponse> getvisitlns(@Field("ServiceCallId") String iid);

  /**
   * The first argument goes to VisitLnId and the second to EmpId.
   */
  @FormUrlEncoded
  @POST("service/API_GetStartedVisitDetails.aspx")
  Call<StartedVisitDetailsApiResponse> getstartedvisitdetails(@Field("VisitLnId") String iid,
                                                              @Field("EmpId") String iid2);

  @GET("service/API_GetServiceItems.aspx")
  Call<ServiceItemNameApiResponse> getserviceitemslist();

  /**
   * The fifteen String fields are matched to their annotations by position only, so swapping two
   * arguments still compiles but sends the wrong values; for example, passing the close time where
   * fd7 belongs puts it into ClosedDt.
   */
  @FormUrlEncoded
  @POST("service/API_StopVisit.aspx")
  Call<StopVisitApiResponse> stopvisitCall(@Field("VisitLnId") String iid,
                                           @Field("CallClosedByUserId") String iid2,
                                           @Field("ServiceCallId") String fd1,
                                           @Field("TCRNo") String fd2,
                                           @Field("ServiceCallNo") String fd3,
                                           @Field("AppointmentDt") String fd4,
                                           @Field("StartDt") String fd5,
                                           @Field("StartTime") String fd6,
                                           @Field("ClosedDt") String fd7,
                                           @Field("ClosedTime") String fd8,
                                           @Field("EndDt") String fd9,
                                           @Field("SubCallStatusTextListId") String fd10,
                                           @Field("FromLocation") String fd11,
                                           @Field("ToLocation") String fd12,
                                           @Field("KM") String fd13);

  /**
   * The main and sub call status lists parse into the same SubStatusAPIResponse model.
   */
  @GET("service/API_GetMainCallStatus.aspx")
  Call<SubStatusAPIResponse> getmaincallStatus();

  @GET("service/API_GetSubCallStatus.aspx")
  Call<SubStatusAPIResponse> getsubstatuscalls();

  /**
   * The response type comes from the dto package rather than apiresponsemodels; fd1 is sent as
   * LgrId and fd2 as EmpId.
   */
  @FormUrlEncoded
  @POST("Inventory/API_GetScrCallForLgr.aspx")
  Call<GetDepartmentListResponse> getServiceCAllnumber(@Field("LgrId") String fd1, @Field("EmpId") String fd2);

  /**
   * A raw ResponseBody skips the converter, so the caller reads the body itself and must close it
   * to release the connection.
   */
  @FormUrlEncoded
  @POST("service/API_CheckStartedVisit.aspx")
  Call<ResponseBody> checkstartvisitAPI(@Field("EmpId") String fd1);

  /**
   * Lat and Long go as strings, so the caller decides their precision and decimal format; like
   * checkstartvisitAPI, the reply comes back unparsed.
   */
  @FormUrlEncoded
  @POST("service/API_StartVisit.aspx")
  Call<ResponseBody> startvisitAPI(@Field("ServiceCallId") String id,
                                   @Field("EmpId") String id1,
                                   @Field("Lat") String id2,
                                   @Field("Long") String id3,
                                   @Field("StartFromLatLongAddress") String address,
                                   @Field("Version") String version);


  /**
   * Shares its path and field with getItemlns; which method is called decides which model the
   * reply is parsed into.
   */
  @FormUrlEncoded
  @POST("Inventory/API_GetIndentLns.aspx")
  Call<IndentDashboardAPIResponse> getIndentItemlns(@Field("IndentId") String iid);


  /**
   * Gson fills only the fields of GetVisitLnsApiResponse whose JSON keys appear in the reply,
   * leaves the rest at their defaults, and ignores extra keys.
   */
  @FormUrlEncoded
  @POST("Inventory/API_GetIndentLns.aspx")
  Call<GetVisitLnsApiResponse> getItemlns(@Field("IndentId") String iid);


  /**
   * Defects, problems and solutions come from one endpoint chosen by Type, so the caller must pass
   * the Type that matches the model it asks for.
   */
  @FormUrlEncoded
  @POST("service/API_GetALLPDS.aspx")
  Call<DefectslistApiResponse> getDefectListAPI(@Field("Type") String id1);

  @FormUrlEncoded
  @POST("service/API_GetALLPDS.aspx")
  Call<ProblemslistApiResponse> getProblemListAPI(@Field("Type") String id1);


  @FormUrlEncoded
  @POST("service/API_GetALLPDS.aspx")
  Call<SolutionslistApiResponse> getSolutionsLIstAPI(@Field("Type") String id);

  @GET("service/API_Version.aspx")
  Call<AppVersionApiResponse> getAppVersion();


  /**
   * Each map entry becomes a part named by its key, and file is added as one more part; every
   * RequestBody carries its own media type.
   */
  @Multipart
  @POST("service/API_GetSedualCalls.aspx")
  Call<ResponseBody> getSchecdule(@PartMap Map<String, RequestBody> bodyMap, @Part MultipartBody.Part file);


  /**
   * Same endpoint as getALlEmpsList1; this one parses into AllEmployeesApiResponse, while the
   * other returns the raw body.
   */
  @FormUrlEncoded
  @POST("service/API_GetALLEmps.aspx")
  Call<AllEmployeesApiResponse> getALlEmpsList(@Field("EmpId") String empid);

  @FormUrlEncoded
  @POST("service/API_GetALLEmps.aspx")
  Call<ResponseBody> getALlEmpsList1(@Field("EmpId") String empid);


  @GET("Installation/API_GetInstallationId.aspx")
  Call<InstallationIdApiResponse> installationID();


  @GET("Survey/API_GetSurveyId.aspx")
  Call<SurveyIdApiResponse> surveyId();

  @GET("Trip/API_GetTripType.aspx")
  Call<TripTypeResponse> getTripType();

  /**
   * The path is sent exactly as written, so TRIP here and in getStartedTrip reaches the server in
   * a different case from Trip elsewhere.
   */
  @FormUrlEncoded
  @POST("TRIP/API_GetTripNo.aspx")
  Call<TripNoResponse> getTripNo(@Field("EmpId") String empid);

  @FormUrlEncoded
  @POST("Trip/API_GetCallsForTrip.aspx")
  Call<CallForTripResponse> getCallForTrip(@Field("EmpId") String empid);


  @FormUrlEncoded
  @POST("TRIP/API_GetStartedTrip.aspx")
  Call<StartedTripResponse> getStartedTrip(@Field("EmpId") String empid);

  /**
   * The eleven fields map by position, from ServiceCallId as id through StartFromAddress as id11.
   */
  @FormUrlEncoded
  @POST("Trip/API_StartTrip.aspx")
  Call<StartTripResponse> getStartTrip(@Field("ServiceCallId") String id,
                                       @Field("EmpId") String id2,
                                       @Field("StartDt") String id3,
                                       @Field("StartTime") String id4,
                                       @Field("StartFromLat") String id5,
                                       @Field("StartFromLong") String id6,
                                       @Field("UserId") String id7,
                                       @Field("Version") String id8,
                                       @Field("TypeTextListId") String id9,
                                       @Field("StartRemarks") String id10,
                                       @Field("StartFromAddress") String id11);


  /**
   * Also eleven positional fields, but TripId takes the eighth slot that TypeTextListId holds in
   * getStartTrip, and Version moves from eighth to ninth; reusing the start-trip argument order
   * would therefore send the version as TripId.
   */
  @FormUrlEncoded
  @POST("Trip/API_StopTrip.aspx")
  Call<StopTripResponse> getStopTrip(@Field("ServiceCallId") String id,
                                     @Field("EmpId") String id2,
                                     @Field("StopDt") String id3,
                                     @Field("StopTime") String id4,
                                     @Field("StopFromLat") String id5,
                                     @Field("StopFromLong") String id6,
                                     @Field("UserId") String id7,
                                     @Field("TripId") String id8,
                                     @Field("Version") String id9,
                                     @Field("Remarks") String id10,
                                     @Field("StopFromAddress") String id11);


  /**
   * The field name ParentCallsubStatusId, with its mixed case, is sent exactly as written.
   */
  @FormUrlEncoded
  @POST("service/API_GetSubCallStatusReason.aspx")
  Call<StatusResponceAPIResponse> getStatusResponce(@Field("ParentCallsubStatusId") String id1);

  /**
   * Built the same way as getSchecdule: the map supplies the named text parts and part adds one
   * more.
   */
  @Multipart
  @POST("service/API_InsertPayment.aspx")
  Call<ResponseBody> getPayment(@PartMap Map<String, RequestBody> bodyMap,
                                @Part MultipartBody.Part part);

  /**
   * Six fields in positional order; servicecallid is sent in lower case, unlike the ServiceCallId
   * used by the other endpoints.
   */
  @FormUrlEncoded
  @POST("Service/API_GetAMCWarInsDetails.aspx")
  Call<MachineDetailResponse> getMachineDetailes(@Field("Type") String type,
                                                 @Field("ItmId") String id1,
                                                 @Field("LgrId") String id2,
                                                 @Field("SrNo") String id3,
                                                 @Field("Date") String id4,
                                                 @Field("servicecallid") String id5);


}
