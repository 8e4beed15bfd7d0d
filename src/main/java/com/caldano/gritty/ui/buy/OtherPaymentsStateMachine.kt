/*
 * Turns discount-related actions into BuyState updates sent to stateCallback. Apply discount code,
 * redeem gift card and clear discount each collect a repository flow of ApiState in
 * coroutineScope. Loading becomes Dismissed, Error becomes Error or field errors through
 * showFormErrors, and Success becomes a Success state with a localized message. Each of the three
 * kinds keeps its own Job, which is cancelled before a new launch, so only the newest request of a
 * kind reports, while different kinds can run concurrently. InitDiscount only reports the current
 * discount, with no request.
 */
package com.caldano.gritty.ui.buy

import android.content.res.Resources
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.account.ProductRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.SuccessEvent
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.DiscountCodeFormErrors
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.GiftCardFormErrors
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.caldano.gritty.ui.buy.BuyState2 as BuyState

class OtherPaymentsStateMachine(
  private val coroutineScope: CoroutineScope,
  private val dispatcher: DispatcherProvider,
  private val resources: Resources,
  private val accountRepository: AccountRepository,
  private val productRepository: ProductRepository,
  private val stateCallback: BuyStateListener,
  private val eventAnalytics: EventAnalytics
)
{
  init {
    Logger.logCreate()
  }

  /**
   * Each field holds the collection started by the latest action of its kind, or null before that
   * kind is first submitted.
   */
  private var discountCodeJob: Job? = null
  private var giftCardJob: Job? = null
  private var clearDiscountJob: Job? = null

  /**
   * Returns right after launching a collection, and results arrive later through stateCallback;
   * only InitDiscount reports synchronously.
   */
  fun submitAction(action: DiscountAction) {
    Logger.logDebug()

    when (action) {
      is DiscountAction.ApplyDiscountCode -> {
        Logger.logInfo { "OtherPaymentsAction.ApplyDiscountCode" }
        eventAnalytics.userTapped(TapEvent.BUY_DISCOUNT_CODE_TAPPED)
        // Cancelling first keeps a slower earlier discount request from emitting states after the
        // new one starts.
        discountCodeJob?.cancel()
        discountCodeJob =
            productRepository.completeWithCode(action.code).onEach {
          Logger.logInfo { "onEach: ApiState<Completion>=${it}" }

          when (it) {
            is ApiState.Loading -> {
              Logger.logInfo { "ApiState.Loading" }
              // Loading is reported as Dismissed, not as a separate loading state.
              stateCallback.onStateChanged(BuyState.Dismissed)
            }
            is ApiState.Error -> {
              Logger.logInfo { "ApiState.Error" }
              val throwable = it.throwable
              when (throwable) {
                is FormException -> {
                  Logger.logInfo { "FormException" }
                  // showFormErrors may emit two states in a row, first Invalid and then Error.
                  showFormErrors(throwable)
                }
                else -> {
                  Logger.logInfo { "ApiState Error else" }
                  stateCallback.onStateChanged(BuyState.Error(throwable.localizedMessage))
                }
              }
            }
            is ApiState.Success -> {
              Logger.logInfo { "ApiState.Success" }
              eventAnalytics.trackSuccess(SuccessEvent.BUY_DISCOUNT_SUCCESS)
              val message = resources.getString(R.string.discount_code_successfully_added)
              // Discount success passes false as the second Success argument, while gift card
              // success passes true.
              stateCallback.onStateChanged(BuyState.Success(message, false))
            }
          }
        }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
      }

      is DiscountAction.ApplyGiftCard -> {
        Logger.logInfo { "OtherPaymentsAction.ApplyGiftCard" }
        eventAnalytics.userTapped(TapEvent.BUY_REDEEM_GIFT_CARD_TAPPED)
        giftCardJob?.cancel()
        giftCardJob =
            accountRepository.redeemGiftCard(action.code).onEach {
              Logger.logInfo { "onEach: ApiState<Completion>=${it}" }

              when (it) {
                is ApiState.Loading -> {
                  stateCallback.onStateChanged(BuyState.Dismissed)
                }
                is ApiState.Error -> {
                  val throwable = it.throwable
                  when (throwable) {
                    is FormException -> showFormErrors(throwable)
                    else ->
                        stateCallback.onStateChanged(BuyState.Error(throwable.localizedMessage))
                  }
                }
                is ApiState.Success -> {
                  eventAnalytics.trackSuccess(SuccessEvent.BUY_REDEEM_GIFT_CARD_SUCCESS)
                  val message = resources.getString(R.string.gift_card_redeemed_msg)
                  stateCallback.onStateChanged(BuyState.Success(message, true))
                }
              }
            }
                .flowOn(dispatcher.ioDispatcher())
                .launchIn(coroutineScope)
      }
      is DiscountAction.ClearDiscount -> {
        // No tap event is tracked here, unlike the two apply actions.
        Logger.logInfo { "OtherPaymentsAction.ClearDiscountCodes" }

        clearDiscountJob?.cancel()
        clearDiscountJob =
            productRepository.completeWithoutPayment().onEach {
              Logger.logInfo { "onEach: ApiState<Completion>=${it}" }

              when (it) {
                is ApiState.Loading -> {
                  Logger.logInfo { "ApiState.Loading" }
                  stateCallback.onStateChanged(BuyState.Dismissed)
                }
                is ApiState.Error -> {
                  Logger.logInfo { "ApiState.Error" }
                  val throwable = it.throwable
                  // Errors are not passed to showFormErrors here, so even a FormException shows
                  // only its localizedMessage.
                  stateCallback.onStateChanged(BuyState.Error(throwable.localizedMessage))
                }
                is ApiState.Success -> {
                  Logger.logInfo { "ApiState.Success" }
                  val message = resources.getString(R.string.discount_removed)
                  stateCallback.onStateChanged(BuyState.Success(message, false))
                }
              }
            }
                .flowOn(dispatcher.ioDispatcher())
                .launchIn(coroutineScope)
      }
      is DiscountAction.InitDiscount -> {
        Logger.logInfo { "OtherPaymentsAction.Init" }
        // No request is made; the null check also lets the code be passed as a non-null value.
        if (action.currentDiscountCode != null) {
          stateCallback.onStateChanged(
              BuyState.Discount2.CurrentDiscount(action.currentDiscountCode))
        } else {
          stateCallback.onStateChanged(BuyState.Discount2.NoDiscount)
        }
      }
    }
  }

  // Reports the code field error first, then any non-field error as a separate error state.
  private fun showFormErrors(
      formException: FormException
  ) {
    Logger.logDebug()

    when (val formErrors = formException.formErrors) {
      is GiftCardFormErrors -> {
        Logger.logInfo { "GiftCardFormErrors" }
        // At most one field error is kept, namely the first code error. Invalid is sent even when
        // the set is empty. For example, with codeErrors empty and non_field_errors ["x"], the
        // states are Invalid(empty set) and then Error("x").
        val newErrors = mutableSetOf<FieldError>()
        if (formErrors.codeErrors.isNotEmpty()) {
          newErrors.add(FieldError.GiftCardError(formErrors.codeErrors.first()))
        }

        stateCallback.onStateChanged(BuyState.Invalid(newErrors))

        if (formErrors.non_field_errors.isNotEmpty()) {
          stateCallback.onStateChanged(BuyState.Error(formErrors.non_field_errors.first()))
        }
      }
      is DiscountCodeFormErrors -> {
        Logger.logInfo { "DiscountCodeFormErrors" }
        // Same steps as the gift card branch, but the first code error is wrapped as a
        // DiscountError.
        val newErrors = mutableSetOf<FieldError>()
        if (formErrors.codeErrors.isNotEmpty()) {
          newErrors.add(FieldError.DiscountError(formErrors.codeErrors.first()))
        }

        stateCallback.onStateChanged(BuyState.Invalid(newErrors))

        if (formErrors.non_field_errors.isNotEmpty()) {
          stateCallback.onStateChanged(BuyState.Error(formErrors.non_field_errors.first()))
        }
      }
      else -> {
        // Form errors of any other type fall back to the exception's localizedMessage as a single
        // Error.
        Logger.logInfo { "formException.formErrors else" }
        stateCallback.onStateChanged(BuyState.Error(formException.localizedMessage))
      }
    }
  }
}
