/*
 * Wraps the agreement API's flows so callers receive loading, success and error states. Each
 * public flow emits Loading first, maps every response to Success with repository models, and
 * turns an exception from the API flow or the mapping into a single Error that ends the flow.
 * getAgreements also stores the response's page count in a shared mutable field. Signing first
 * builds a multipart map of a PNG file and text fields, then passes it to the API.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.AgreementApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toAgreementSignatures
import com.caldano.gritty.api.models.toAgreements
import com.caldano.gritty.repository.models.Agreement
import com.caldano.gritty.repository.models.AgreementSignature
import com.caldano.gritty.repository.models.AgreementSignatureBody
import com.caldano.gritty.util.logging.Logger2 as Analytics
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

class AgreementRepository @Inject constructor(
    private val agreementApi: AgreementApi
) {
    /**
     * Overwritten each time an agreements response is mapped, so it holds the page count of the
     * latest page from any call on this instance. It stays 0 until the first response arrives.
     */
    var totalPages = 0

    init {
        Analytics.isGrittyApp()
    }

    fun getAgreements(page: Int, customerId: Int, cartId: Int): Flow<ApiState<List<Agreement>>> {
        Analytics.logDebug { "page=$page, customerId=$customerId, cartId=$cartId" }
        return agreementApi.fetchAgreements(customerId, cartId, page = page)
            .map<_, ApiState<List<Agreement>>> { agreementsResponse ->
                totalPages = agreementsResponse.paginationMeta.meta.pages
                Analytics.logInfo { "map: AgreementsResponse=$agreementsResponse, totalPages=$totalPages" }
                ApiState.Success(agreementsResponse.toAgreements())
            }
            .catch { ex ->
                Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }
                // catch sits after map, so a failure inside the mapping lambda also becomes this
                // Error.
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }
                // onStart is placed after catch, so Loading reaches the collector before the API
                // flow is collected.
                emit(ApiState.Loading(null))
            }
    }

    fun signAgreement(
        agreementId: String,
        signingBody: AgreementSignatureBody
    ): Flow<ApiState<List<AgreementSignature>>> {
        Analytics.logDebug { "agreementId=$agreementId, signingBody=$signingBody" }
        // The parts are built eagerly when signAgreement is called, not when the returned flow is
        // collected.
        val parts = buildSigningParts(signingBody)
        return agreementApi.signAgreement(agreementId, parts)
            .map<_, ApiState<List<AgreementSignature>>> { signResponse ->
                Analytics.logInfo { "map: AgreementsSignatureResponse=$signResponse" }
                ApiState.Success(signResponse.toAgreementSignatures())
            }
            .catch { ex ->
                Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }
                // Unlike getAgreements, the Error and Loading states here carry an empty list
                // instead of null.
                emit(ApiState.Error(emptyList(), ex))
            }
            .onStart {
                Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(emptyList()))
            }
    }

    fun textPart(value: String): RequestBody {
        Analytics.logDebug()
        return value.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    fun buildSigningParts(signingBody: AgreementSignatureBody): Map<String, RequestBody> {
        Analytics.logDebug()
        // signatureImageFile is treated as a path, and only its last segment becomes the upload
        // filename. For example, "/cache/sig.png" gives the filename "sig.png".
        val signatureFile = File(signingBody.signatureImageFile)
        val signatureImageRequest = signatureFile.asRequestBody("image/png".toMediaTypeOrNull())
        // The part key carries the file name into the multipart Content-Disposition header
        return hashMapOf(
            "signature_image_file\"; filename=\"${signatureFile.name}" to signatureImageRequest,
            "cart_line_id" to textPart(signingBody.cartLineId),
            "purchase_agreement_requirement_id" to textPart(signingBody.purchaseAgreementRequirementId),
            "user_id" to textPart(signingBody.userId),
            "timestamp" to textPart(signingBody.timestamp)
        )
    }
}
