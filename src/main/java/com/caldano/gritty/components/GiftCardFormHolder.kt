/*
 * A list view holder that keeps three text fields (recipient name, recipient email and message) in
 * step with a shared MutableStateFlow of GiftCardOptions that is passed in from outside. Each bind
 * takes the watcher left on each field by the previous bind off that field, then adds a new one.
 * An edit in any field builds a new GiftCardOptions from the current text of all three fields and
 * writes it into the flow. Whoever owns the flow therefore sees every edit as one combined value.
 */
package com.caldano.gritty.components

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import kotlinx.coroutines.flow.MutableStateFlow
import lib.components.adapter.ComponentViewHolder

class GiftCardFormHolder(
    view: View,
    private val giftCardFieldStateFlow: MutableStateFlow<GiftCardOptions?>
) : ComponentViewHolder<GiftCardDetailComponent>(view) {
    init {
        Logger2.logCreate()
    }

    /**
     * The lookups are lazy, so findViewById first runs when bind or a watcher first touches the
     * field, and the result is reused after that.
     */
    val recipientNameField by lazy { view.findViewById<EditText>(R.id.edit_text_recipient_name) }
    val recipientEmailField by lazy { view.findViewById<EditText>(R.id.edit_text_recipient_email) }
    val messageField by lazy { view.findViewById<EditText>(R.id.edit_text_gift_card_message) }

    /**
     * These hold the watcher from the last bind so it can be removed before a new one is added.
     * They stay null until the first bind.
     */
    private var nameWatcher : TextWatcher? = null
    private var emailWatcher : TextWatcher? = null
    private var messageWatcher : TextWatcher? = null

    override fun bind(
        previous: GiftCardDetailComponent?,
        current: GiftCardDetailComponent
    ) {
        Logger2.logDebug()

        // Removing the old watcher first keeps one name watcher on the field, so an edit after
        // several binds still writes to the flow only once.
        recipientNameField.removeTextChangedListener(nameWatcher)
        nameWatcher = object : TextWatcher {
            init {
                Logger2.logCreate()
            }

            override fun beforeTextChanged(charset: CharSequence?, index: Int, after: Int, count: Int ) {}

            override fun onTextChanged(charset: CharSequence?, index: Int, before: Int, count: Int) {}

            // The new name comes from the Editable, while the other two values are read from their
            // fields. This way the value sent holds all three current texts, not just the changed
            // one.
            override fun afterTextChanged(p0: Editable?) {
                Logger2.logInfo { "CHANGED: recipientName=$recipientNameField" }
                val recipientName = p0.toString()
                val recipientEmail = recipientEmailField.text.toString().trim()
                val message = messageField.text.toString()
                giftCardFieldStateFlow.value = GiftCardOptions(recipientName, recipientEmail, message)
            }
        }

        nameWatcher?.let { recipientNameField.addTextChangedListener(it)}

        recipientEmailField.removeTextChangedListener(emailWatcher)
        emailWatcher = object : TextWatcher {
            init {
                Logger2.logCreate()
            }

            override fun beforeTextChanged(charset: CharSequence?, index: Int, after: Int, count: Int ) {}

            override fun onTextChanged(charset: CharSequence?, index: Int, before: Int, count: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                Logger2.logInfo { "CHANGED: recipientEmail=$recipientEmailField" }
                val recipientName = recipientNameField.text.toString()
                // All three watchers trim the email, so leading and trailing spaces never reach
                // the flow. Name and message are kept exactly as typed.
                val recipientEmail = p0.toString().trim()
                val message = messageField.text.toString()
                giftCardFieldStateFlow.value = GiftCardOptions(recipientName, recipientEmail, message)
            }
        }
        emailWatcher?.let { recipientEmailField.addTextChangedListener(it)}

        messageField.removeTextChangedListener(messageWatcher)
        messageWatcher = object : TextWatcher {
            init {
                Logger2.logCreate()
            }

            override fun beforeTextChanged(charset: CharSequence?, index: Int, after: Int, count: Int ) {}

            override fun onTextChanged(charset: CharSequence?, index: Int, before: Int, count: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                Logger2.logInfo { "CHANGED: message=$messageField" }
                val recipientName = recipientNameField.text.toString()
                val recipientEmail = recipientEmailField.text.toString().trim()
                val message = p0.toString()
                giftCardFieldStateFlow.value = GiftCardOptions(recipientName, recipientEmail, message)
            }
        }
        messageWatcher?.let { messageField.addTextChangedListener(it)}

    }
}
