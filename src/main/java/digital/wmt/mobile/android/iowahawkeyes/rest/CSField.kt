package digital.wmt.mobile.android.iowahawkeyes.rest

/**
 * value holds what CSFieldDeserializer makes of the field: CSEvent, CSImage, Boolean or String.
 */
class CSField {
    var field: String? = null
    var value: Any? = null
}
