/*
 * Lists products for stock management. Each row shows the name, a price text, visibility styling
 * and a quantity selector tied to the product's stock on the current site. Each bind looks up that
 * stock in StockManager. It puts the stock and its quantity into mutable boxes that the row's
 * click listener and its QuantityListener share, so a change made by one is seen by the other.
 * Quantity changes reach the optional StockViewModel through that listener, and long clicks go to
 * ProductLongClickListener.
 */
package app.stock

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mividex.pinbox.mpos.R

import java.util.Currency

import kotlin.jvm.internal.Ref

import products.ProductLongClickListener
import app.model.CurrencyFormatter
import app.model.Product
import app.model.Stock
import app.remote.StockManager
import app.databinding.ProductStockItemBinding

class ProductStockAdapter(
    val products: List<Product>,
    val stockViewModel: StockViewModel?,
    val clickListener: (Product, View) -> Unit
) : RecyclerView.Adapter<ProductStockAdapter.ProductItemHolder>() {

    class ProductItemHolder(
        val binding: ProductStockItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    override fun getItemViewType(position: Int): Int =
        position

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ProductItemHolder {
        val binding =
            ProductStockItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ProductItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductItemHolder, i: Int) {
        val p = products[i]

        val usesUnit = p.isUsesUnit

        holder.binding.label = p.name

        holder.binding.sku = p.image?.id?.toString()

        // Unit products show the unit price followed by the unit, so a product whose unit is "kg"
        // reads as its formatted price plus " / kg". Other products show only the price per base
        // unit.
        val description: String =
            if (usesUnit) {
                val priceFormat =
                    CurrencyFormatter.createCurrencyFormat(
                        p.price,
                        "amount",
                        "nl",
                        2
                    )
                // The currency is set to EUR after the format is created, overriding whatever the
                // formatter chose.
                priceFormat.setCurrency(
                    Currency.getInstance("EUR")
                )
                priceFormat.format(p.price) +
                        " / " +
                        p.unit
            } else {
                val priceFormat =
                    CurrencyFormatter.createCurrencyFormat(
                        p.pricePerBaseUnit,
                        "amount",
                        "nl",
                        2
                    )
                priceFormat.setCurrency(
                    Currency.getInstance("EUR")
                )
                priceFormat.format(p.pricePerBaseUnit)
            }
        holder.binding.description = description

        holder.binding.available = usesUnit

        holder.binding.selected = p.isVisible

        // Visible products show the plain image with no overlay. Hidden ones are grayed out and
        // covered by the not-visible drawable. Both branches set every one of these properties, so
        // a recycled row carries nothing over.
        if (p.isVisible) {
            holder.binding.image.colorFilter = null
            holder.binding.checkbox.root.foreground = null
            holder.binding.available = false
        } else {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)  // 0 means grayscale
            val filter = ColorMatrixColorFilter(matrix)
            holder.binding.image.setColorFilter(filter)

            holder.binding.checkbox.root.foreground = ContextCompat.getDrawable(
                holder.binding.checkbox.root.context,
                R.drawable.ic_not_visible_overlay
            )

            holder.binding.available = true
        }

        val siteId = StockManager.siteId
        // These boxes let QuantityListener store a stock entry it creates later, and let
        // ProductClickListener read the latest quantity, without rebinding the row.
        val stockRef = Ref.ObjectRef<Stock?>()
        val stock: Stock? =
            StockManager.findStock(
                siteId,
                p.id
            )
        stockRef.element = stock
        val quantity = Ref.IntRef()
        // With no stock entry the quantity is 0, and the selector gets false for both flags.
        quantity.element = stock?.available ?: 0
        holder.binding.quantitySelector.setValueState(
            quantity.element,
            stockRef.element != null,
            stockRef.element != null
        )
        holder.binding.item = ProductClickListener(
            holder,
            quantity
        )
        holder.binding.actionRow.setOnLongClickListener(
            ProductLongClickListener(this, p)
        )
        // The listener receives the site id read at bind time, so it keeps that site even if
        // StockManager.siteId changes before it fires.
        holder.binding.quantitySelector.listener =
            QuantityListener(
                stockRef,
                quantity,
                this,
                p,
                siteId
            )
    }

    override fun getItemCount(): Int = products.size
}
