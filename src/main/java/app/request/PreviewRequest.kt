/*
 * Gathers what a preview needs for Gson to serialize: optional recipients, subject and reference,
 * a language, a sale price, the order items, an optional discount and whether to show VAT.
 * Equality and hashing cover all eight fields, so they also depend on how SalePrice, OrderItem and
 * Discount define their own equals and hashCode.
 */
package app.request

import com.google.gson.annotations.SerializedName
import app.model.Discount
import model.OrderItem
import app.model.SalePrice

class PreviewRequest internal constructor(
  @SerializedName("email") private var email: List<String>?,
  @SerializedName("subject") private var subject: String?,
  @SerializedName("reference") private var reference: String?,
  @SerializedName("language") private var language: String,
  @SerializedName("sale_price") private var salePrice: SalePrice,
  @SerializedName("order_items") private var orderItems: List<OrderItem>,
  @SerializedName("discount") private var discount: Discount?,
  @SerializedName("show_vat") private var showVat: Boolean
) {

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is PreviewRequest) {
      return false
    } else {
      if (this.email != other.email) {
        return false
      } else if (this.subject != other.subject) {
        return false
      } else if (this.reference != other.reference) {
        return false
      } else if (this.language != other.language) {
        return false
      } else if (this.salePrice != other.salePrice) {
        // Order items compare as an ordered list, element by element through OrderItem.equals, so
        // the same items in a different order make two previews unequal.
        return false
      } else if (this.orderItems != other.orderItems) {
        return false
      } else if (this.discount != other.discount) {
        return false
      } else {
        if (this.showVat != other.showVat) {
          return false
        } else {
          return true
        }
      }
    }
  }

  @Override
  override fun hashCode(): Int {
    // email, subject, reference and discount may be null and add 0 when they are. showVat ends the
    // fold with 1 or 0.
    var result: Int = email?.hashCode() ?: 0
    result = result * 31 + (subject?.hashCode() ?: 0)
    result = result * 31 + (reference?.hashCode() ?: 0)
    result = result * 31 + language.hashCode()
    result = result * 31 + salePrice.hashCode()
    result = result * 31 + orderItems.hashCode()
    result = result * 31 + (discount?.hashCode() ?: 0)
    result = result * 31 + (if (showVat) 1 else 0)
    return result
  }

  @Override
  override fun toString(): String {
    return "PreviewRequest(email=${this.email}, subject=${this.subject}, reference=${this.reference}, language=${this.language}, salePrice=${this.salePrice}, orderItems=${this.orderItems}, discount=${this.discount}, showVat=${this.showVat})"
  }

}
