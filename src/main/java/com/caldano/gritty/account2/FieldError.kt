/*
 * Defines a closed set of per-field error values, each carrying a message. Every subclass is final
 * and overrides equals, hashCode and toString so that two errors are equal only when they are the
 * same subclass and hold equal messages. Every construction calls Logger2.logDebug() from the base
 * initializer first; each subclass except UserIdError then calls it again from its own init. The
 * extension property after the class reads the message from any subclass through an exhaustive
 * when, and turns UserIdError's nullable message into a non-null string.
 */
package com.caldano.gritty.account2

import com.caldano.gritty.util.logging.Logger2

/**
 * Being sealed, the subclasses below are the only ones, which lets the extension property's when
 * cover them without an else branch; a new subclass will not compile until that when gains a
 * branch for it.
 */
sealed class FieldError {
    /**
     * The superclass initializer runs before any subclass init block, so for FullNameError and the
     * others Logger2.logDebug() is called here first and then a second time in their own init.
     */
    init {
        Logger2.logDebug()
    }

    /**
     * Unlike the other subclasses, this one takes no message argument, has a protected constructor
     * and adds no init block of its own, so constructing it reaches Logger2.logDebug() only once,
     * through the base initializer.
     */
    class UserIdError protected constructor() : FieldError() {
        /**
         * Starts as null, and the private setter means only code inside UserIdError can assign it;
         * the extension property reports a null value as an empty string.
         */
        var errorMessage: String? = null
            private set

        /**
         * Comparing two nullable strings with == treats two null messages as equal, so any two
         * UserIdError values that both still hold null are equal.
         */
        override fun equals(other: Any?): Boolean {
            return if (other !is UserIdError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            // A null message hashes to 0, which keeps hashCode consistent with equals, where two
            // null messages compare equal.
            return errorMessage?.hashCode() ?: 0
        }

        override fun toString(): String {
            // Prints the message as it stands, so a null message gives
            // "UserId(errorMessage=null)", not an empty string.
            return "UserId(errorMessage=$errorMessage)"
        }
    }

    /**
     * The message is a val and non-null, so it is fixed at construction and equality and hashing
     * for this instance never change afterwards.
     */
    class FullNameError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        /**
         * Because FullNameError is final, the is check passes only for another FullNameError;
         * FullNameError("x") is not equal to FirstNameError("x") even though the messages match.
         */
        override fun equals(other: Any?): Boolean {
            return if (other !is FullNameError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            // The hash comes from the message alone, so errors of different subclasses with the
            // same message share a hash; equals still tells them apart, so a HashSet keeps both.
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            // The printed name drops the "Error" suffix: FullNameError("Required") prints as
            // "FullName(errorMessage=Required)".
            return "FullName(errorMessage=$errorMessage)"
        }
    }
    class FirstNameError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is FirstNameError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "FirstName(errorMessage=$errorMessage)"
        }
    }
    class LastNameError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is LastNameError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "LastName(errorMessage=$errorMessage)"
        }
    }
    /**
     * Follows the same pattern as FullNameError: message-only equality within the class, a hash of
     * the message, and a printed name without the suffix.
     */
    class EmailError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is EmailError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "Email(errorMessage=$errorMessage)"
        }
    }
    class PhoneNumberError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is PhoneNumberError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "PhoneNumber(errorMessage=$errorMessage)"
        }
    }
    /**
     * Holds the message as a plain string; nothing in this class checks or parses it.
     */
    class BirthDateError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is BirthDateError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "BirthDate(errorMessage=$errorMessage)"
        }
    }
    class HomeLocationError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is HomeLocationError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "HomeLocation(errorMessage=$errorMessage)"
        }
    }
    class LocationError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is LocationError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "Location(errorMessage=$errorMessage)"
        }
    }
    class CountryError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is CountryError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "Country(errorMessage=$errorMessage)"
        }
    }
    /**
     * Address1Error, Address2Error and Address3Error are separate types, so the same message
     * raised on different address lines gives three unequal errors that a set keeps apart.
     */
    class Address1Error(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is Address1Error) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "Address1(errorMessage=$errorMessage)"
        }
    }
    class Address2Error(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is Address2Error) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "Address2(errorMessage=$errorMessage)"
        }
    }
    /**
     * Prints as "Address3(errorMessage=...)", so the line number stays visible in the text even
     * when the messages match.
     */
    class Address3Error(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is Address3Error) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "Address3(errorMessage=$errorMessage)"
        }
    }

    class CityError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is CityError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "City(errorMessage=$errorMessage)"
        }
    }

    class StateError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is StateError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "State(errorMessage=$errorMessage)"
        }
    }

    class PostalCodeError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is PostalCodeError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "PostalCode(errorMessage=$errorMessage)"
        }
    }

    /**
     * Follows the same construction and equality rules as the address-line classes above.
     */
    class AddressSortingCodeError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is AddressSortingCodeError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "AddressSortingCode(errorMessage=$errorMessage)"
        }
    }

    /**
     * The EC-prefixed classes are distinct from the similarly named ones: ECEmailError("x") is not
     * equal to EmailError("x"), and ECPhoneNumberError is likewise distinct from PhoneNumberError.
     */
    class ECNameError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is ECNameError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "ECName(errorMessage=$errorMessage)"
        }
    }

    class ECRelationshipError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is ECRelationshipError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "ECRelationship(errorMessage=$errorMessage)"
        }
    }

    /**
     * Its toString prints "ECEmail(...)", which keeps it apart from EmailError's "Email(...)" in
     * any text output.
     */
    class ECEmailError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is ECEmailError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "ECEmail(errorMessage=$errorMessage)"
        }
    }

    class ECPhoneNumberError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is ECPhoneNumberError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "ECPhoneNumber(errorMessage=$errorMessage)"
        }
    }

    /**
     * The explicit this. qualifiers in equals and hashCode have the same meaning as the
     * unqualified access used by the other subclasses, so behaviour is identical.
     */
    class GiftCardError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is GiftCardError) {
                false
            } else {
                // Here this.errorMessage is the receiver's message and other.errorMessage is the
                // smart-cast argument's message.
                this.errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return this.errorMessage.hashCode()
        }

        override fun toString(): String {
            return "GiftCard(errorMessage=$errorMessage)"
        }
    }

    class DiscountError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is DiscountError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "Discount(errorMessage=$errorMessage)"
        }
    }


    /**
     * Like every other subclass with a message, constructing it calls Logger2.logDebug() twice in
     * total: once from the base initializer and once from this init.
     */
    class WaiverError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is WaiverError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "Waiver(errorMessage=$errorMessage)"
        }
    }

    /**
     * The last subclass; any subclass added after it needs its own equals, hashCode and toString
     * to keep the same equality rules, since none are inherited from FieldError.
     */
    class PasswordError(val errorMessage: String) : FieldError() {
        init {
            Logger2.logDebug()
        }

        override fun equals(other: Any?): Boolean {
            return if (other !is PasswordError) {
                false
            } else {
                errorMessage == other.errorMessage
            }
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        /**
         * An empty message prints as "Password(errorMessage=)"; the string is inserted as it is,
         * without quotes or escaping.
         */
        override fun toString(): String {
            return "Password(errorMessage=$errorMessage)"
        }
    }
}

/**
 * The message of any field error; each kind of error holds its own.
 */
val FieldError.errorMessage: String
    get() = when (this) {
        is FieldError.UserIdError -> errorMessage.orEmpty()
        is FieldError.FullNameError -> errorMessage
        is FieldError.FirstNameError -> errorMessage
        is FieldError.LastNameError -> errorMessage
        is FieldError.EmailError -> errorMessage
        is FieldError.PhoneNumberError -> errorMessage
        is FieldError.BirthDateError -> errorMessage
        is FieldError.HomeLocationError -> errorMessage
        is FieldError.LocationError -> errorMessage
        is FieldError.CountryError -> errorMessage
        is FieldError.Address1Error -> errorMessage
        is FieldError.Address2Error -> errorMessage
        is FieldError.Address3Error -> errorMessage
        is FieldError.CityError -> errorMessage
        is FieldError.StateError -> errorMessage
        is FieldError.PostalCodeError -> errorMessage
        is FieldError.AddressSortingCodeError -> errorMessage
        is FieldError.ECNameError -> errorMessage
        is FieldError.ECRelationshipError -> errorMessage
        is FieldError.ECEmailError -> errorMessage
        is FieldError.ECPhoneNumberError -> errorMessage
        is FieldError.GiftCardError -> errorMessage
        is FieldError.DiscountError -> errorMessage
        is FieldError.WaiverError -> errorMessage
        is FieldError.PasswordError -> errorMessage
    }
