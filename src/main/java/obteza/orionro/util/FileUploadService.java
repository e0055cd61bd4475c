/*
 * Declares the server's HTTP endpoints as a Retrofit interface; Retrofit generates the
 * implementation at runtime, and each method returns an unexecuted Call that the caller runs with
 * execute or enqueue. Most POST methods are multipart: a map of named text parts and one file
 * part, as built by NetworkUtils, are sent together as one multipart/form-data body. Paths are
 * relative and resolve against the base URL of the Retrofit instance that creates this interface.
 * Methods returning ResponseBody hand back the raw body for the caller to parse and close; typed
 * returns rely on the converter registered on that Retrofit instance.
 */
package obteza.orionro.util;

import obteza.orionro.apiresponsemodels.AppVersionApiResponse;
import obteza.orionro.apiresponsemodels.InspectDetailsAPIResponse;
import obteza.orionro.apiresponsemodels.InstallationNoAPIResponse;
import obteza.orionro.apiresponsemodels.MapCallsApiResponse;
import obteza.orionro.apiresponsemodels.MaterialStatusAPIResopnse;
import obteza.orionro.apiresponsemodels.ServiceCallApiResponse;
import obteza.orionro.apiresponsemodels.SurveyAPIResponse;
import obteza.orionro.apiresponsemodels.SyncNewPdsTimeResponse;
import obteza.orionro.apiresponsemodels.WeeklyTourDetailApiResponse;
import obteza.orionro.dto.GetCustomerListResponse;
import obteza.orionro.dto.GetDepartmentListResponse;
import obteza.orionro.dto.GetExpenseLnsApiResponse;
import obteza.orionro.dto.GetItemNameListResponse;
import obteza.orionro.dto.GetVoucherNoApiResponse;
import obteza.orionro.dto.GetVoucherTypeResponse;
import obteza.orionro.dto.ServerTimeResponse;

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
 * Each returned Call can be executed only once, so a retry with the same parameters needs clone()
 * rather than running the same Call again.
 */
public interface FileUploadService {
    /**
     * A bodiless GET; the response is decoded straight into ServerTimeResponse.
     */
    @GET("servertime.aspx")
    Call<ServerTimeResponse> serverTime();

    /**
     * The map keys become the part names on the wire and must match the field names the endpoint
     * reads; the file part carries the name it was given when it was built.
     */
    @Multipart
    @POST("API_ValidateIMEI.aspx")
    Call<ResponseBody> validIMFI(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @GET("service/API_Version.aspx")
    Call<AppVersionApiResponse> getAppVersion();

    @Multipart
    @POST("service/API_SyncNewPDS.aspx")
    Call<SyncNewPdsTimeResponse> getallpdsStatusAPI(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    /**
     * No parameters are sent, and the raw body is returned, so the caller parses the employee data
     * itself.
     */
    @GET("API_GetALLEmps.aspx")
    Call<ResponseBody> getAllEmployees();

    @Multipart
    @POST("API_LoginWithFCMId.aspx")
    Call<ResponseBody> getLoginAPICall(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_GetSerialNo.aspx")
    Call<ResponseBody> getBarcodeListApiCall(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Service/API_GetSerialNoDetails.aspx")
    Call<ResponseBody> getModelName(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Service/API_DataForMap.aspx")
    Call<MapCallsApiResponse> mapcallsAPI(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_SubmitImg.aspx")
    Call<ResponseBody> submitimageapi(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Inventory/API_SubmitImg.aspx")
    Call<ResponseBody> submitimageapi1(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_StopVisit.aspx")
    Call<ResponseBody> stopvisitAPINewMapnew(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_InsertVisitLn.aspx")
    Call<ResponseBody> insertvisitLn(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_GetItemNameAutoPick.aspx")
    Call<ResponseBody> getItemName(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Inventory/API_GetALLLgrs.aspx")
    Call<GetCustomerListResponse> getCustomerList(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Inventory/API_GetItemName.aspx")
    Call<GetItemNameListResponse> getItemNameList(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Installation/API_InsertInstallation.aspx")
    Call<ResponseBody> insertinstallation(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    /**
     * This and the next two GETs share GetDepartmentListResponse, so all three endpoints must
     * reply in a shape that type can map.
     */
    @GET("Inventory/API_GetIndentFor.aspx")
    Call<GetDepartmentListResponse> getIndentFor();

    @GET("Inventory/API_GetPriority.aspx")
    Call<GetDepartmentListResponse> getPriority();

    @GET("Inventory/API_GetDepartment.aspx")
    Call<GetDepartmentListResponse> getTodepartmentlist();

    /**
     * It shares WeeklyTourDetailApiResponse with getweeklytourdetail, so both endpoints must
     * return a body that this one type can decode.
     */
    @GET("Inventory/API_GetIndentId.aspx")
    Call<WeeklyTourDetailApiResponse> getIndentId();

    /**
     * Posts to the same path as insertMaterialRequisition; the two methods send identical request
     * shapes and differ only in name.
     */
    @Multipart
    @POST("Inventory/API_InsertIndent.aspx")
    Call<ResponseBody> finalupdateApiForIndent(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Inventory/API_UpdateIndent.aspx")
    Call<ResponseBody> EditfinalupdateApiForIndent(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Installation/API_SubmitImg.aspx")
    Call<ResponseBody> submitinstallationimageapi(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Inventory/API_GetIndent.aspx")
    Call<ResponseBody> GetIndentData(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Inventory/API_InsertIndentLn.aspx")
    Call<ResponseBody> insertItemDetail(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Survey/API_SubmitImg.aspx")
    Call<ResponseBody> submitsurveyimageapi(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Survey/API_InsertSurvey.aspx")
    Call<ResponseBody> insertsurvey(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Installation/API_GetInstallationNo.aspx")
    Call<InstallationNoAPIResponse> getinstallationnumber(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    /**
     * Unlike the multipart methods, this sends a URL-encoded form with exactly three fields,
     * EmpId, FromDt and ToDt, and no file; Retrofit omits any field whose value is null.
     */
    @FormUrlEncoded
    @POST("Inventory/API_GetIndentStatus.aspx")
    Call<MaterialStatusAPIResopnse> getMaterialStatisListAPI(@Field("EmpId") String empid, @Field("FromDt") String fromdate, @Field("ToDt") String enddate);

    @Multipart
    @POST("service/API_GetSavedInspectDetails.aspx")
    Call<ResponseBody> getInspectDetails(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_SaveInspectDetails.aspx")
    Call<ResponseBody> insertInspectDetails(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_FinalUpdate.aspx")
    Call<ResponseBody> finalupdateApi(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_GetPDSAutoPick.aspx")
    Call<ResponseBody> getAutocomplete(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_GetItemCodeAutoPick.aspx")
    Call<ResponseBody> getItemCode(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Inventory/API_GetIndentNoByDept.aspx")
    Call<ResponseBody> getDepartmentNO(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    /**
     * This and the next three methods post to the same path with the same parameter types, so the
     * request alone cannot tell them apart; any distinction the server needs must come from the
     * part map the caller supplies.
     */
    @Multipart
    @POST("service/API_InsertProblemLn.aspx")
    Call<ResponseBody> insertproblem(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_InsertProblemLn.aspx")
    Call<ResponseBody> insertconsumeparts(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_InsertProblemLn.aspx")
    Call<ResponseBody> insertrecieveparts(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_InsertProblemLn.aspx")
    Call<ResponseBody> insertservicecharge(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    /**
     * Item lines go to a separate endpoint from the problem-line methods above, even though they
     * take the same map-plus-file parameters.
     */
    @Multipart
    @POST("service/API_InsertItemLn.aspx")
    Call<ResponseBody> insertsparedetails(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_InsertPayment.aspx")
    Call<ResponseBody> insertPayment(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Survey/API_GetSurveyNo.aspx")
    Call<SurveyAPIResponse> surveynumber(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Installation/API_SaveLatLong.aspx")
    Call<ResponseBody> insertQRDetail(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    /**
     * This is the only multipart method with no file part, so only the text parts are sent; the
     * same path is also reached by getTodepartmentlist as a parameterless GET.
     */
    @Multipart
    @POST("Inventory/API_GetDepartment.aspx")
    Call<GetDepartmentListResponse> getdepartmentlist(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("Expenses/API_GetServiceCall.aspx")
    Call<ServiceCallApiResponse> getservicecallsforTourExpense(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @GET("Expenses/API_GetWklyTourDetailId.aspx")
    Call<WeeklyTourDetailApiResponse> getweeklytourdetail();

    @GET("Expenses/API_GetVoucherTypes.aspx")
    Call<GetVoucherTypeResponse> getVoucherType();

    /**
     * Like getinstallationnumber and surveynumber, it returns a typed response instead of a raw
     * body, so a change to the server's reply shape breaks decoding rather than the caller's own
     * parsing.
     */
    @Multipart
    @POST("Expenses/API_GetTourExpenseNo.aspx")
    Call<GetVoucherNoApiResponse> getVoucherNoAPI(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Expenses/API_InsertTourExpense.aspx")
    Call<ResponseBody> inserttourexpense(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Expenses/API_GetTourExpenseLns.aspx")
    Call<GetExpenseLnsApiResponse> getVisitExpenseLnDetails(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Inventory/API_InsertIndent.aspx")
    Call<ResponseBody> insertMaterialRequisition(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Inventory/API_DeleteIndent.aspx")
    Call<ResponseBody> deleteIndent(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Inventory/API_DeleteIndentLn.aspx")
    Call<ResponseBody> deleteIndemtItem(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Expenses/API_FinalSaveTourExpense.aspx")
    Call<ResponseBody> submitFinalTourExpense(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Expenses/API_SubmitImg.aspx")
    Call<ResponseBody> submitexpenseimageapi(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_GetItemLocation.aspx")
    Call<ResponseBody> getItemLocation(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("Service/API_AssignCall.aspx")
    Call<ResponseBody> assigncall(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    @Multipart
    @POST("service/API_GetInspectOnlyParams.aspx")
    Call<InspectDetailsAPIResponse> getInspectDetailes(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

    /**
     * Uses GET and no parameters on the same path that getItemName posts a multipart body to, so
     * the server receives no search input from this method.
     */
    @GET("service/API_GetItemNameAutoPick.aspx")
    Call<ResponseBody> getItemName2();
}
