/*
 * Lists products in a RecyclerView, either every product for the terminal's site or those of one
 * group from the "category_id" argument. Products are fetched once in onCreateView and handed to
 * ProductAdapter as a fixed list. Each row gets a ProductClickListener. On a tap it writes the
 * row's position into selectedPosition, rebinds all rows so only that row is expanded, and tells
 * the host listener which product id was picked.
 */
package app.productselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentChooseProductBinding
import app.databinding.ImageDetailBinding
import app.model.CurrencyFormatter
import app.model.Product
import app.remote.ProductManager
import app.terminal2.ServerConfig
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

class ChooseProductFragment : Fragment() {

    interface OnProductSelectedListener {
        fun onProductSelected(productId: Int)
    }

    /**
     * The host sets this to learn about picks. If it is null, taps still expand rows but no one is
     * notified.
     */
    var listener: OnProductSelectedListener? = null
    /**
     * -1 matches no adapter position, so no row starts expanded.
     */
    var selectedPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentChooseProductBinding.inflate(inflater, container, false)
        // A missing arguments bundle and a missing key both give -1, which chooses the whole-site
        // list.
        val categoryId = arguments?.getInt("category_id", -1) ?: -1

        val products = if (categoryId == -1) {
            // All products
            ProductManager.getProductsForSite(ServerConfig.terminalSerial, true)
        } else {
            // Products for specific category
            ProductManager.getProductsByGroup(categoryId, true)
        }

        binding.productList.layoutManager = LinearLayoutManager(context)
        binding.productList.adapter = ProductAdapter(products)

        return binding.root
    }



    /**
     * Inner class, so rows can read and its listeners can change the fragment's selectedPosition.
     */
    inner class ProductAdapter(private val products: List<Product>) :
        RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

        inner class ProductViewHolder(val binding: ImageDetailBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            val binding = ImageDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductViewHolder(binding)
        }

        override fun getItemCount() = products.size

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            val product = products[position]
            holder.binding.apply {
                setDescriptionText(product.name)
                setTitleText(product.image?.thumbnail)
                // Price shown in euros with Dutch formatting
                val amount: BigDecimal = product.price
                val nf: NumberFormat = CurrencyFormatter.createCurrencyFormat(amount, "amount", "nl", 2)
                nf.currency = Currency.getInstance("EUR")
                setSubtitleText(nf.format(amount))
                // Only the row whose position equals selectedPosition expands. After tapping row
                // 2, row 2 is open and every other row is collapsed.
                setExpanded(selectedPosition == position)
                // A new listener is made on each bind and captures this row's position and
                // product.
                setClickHandler(ProductClickListener(this@ChooseProductFragment,position,this@ProductAdapter,   product))
            }
        }


    }
}
