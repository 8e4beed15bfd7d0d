package com.caldano.gritty.api.models

/**
 * Each class that implements this interface represents all of the possible error
 * messages associated with a form.
 *
 * Fields of this class should be Lists of Strings. If a field is not given a value
 * in the response from the API the field should default to an empty list.
 */
interface FormErrors {
    /**
     * Nullable so EmptyFormErrors can declare it nullable; readers must handle null here.
     */
    val non_field_errors: List<String>?
}
