/*
 * Shows a selectable list of groups in a RecyclerView, with a search header row in normal mode and
 * only the filtered rows in search mode. Every position-to-data mapping subtracts one for the
 * header outside search mode and uses the position directly in search mode. A tap on a group row
 * is caught by a gesture detector installed in onAttachedToRecyclerView, which reports the choice
 * to the view model and redraws the previously and newly selected rows. Callers fill the data with
 * replaceAll, then switch modes with setSearchMode and narrow results with setFilterWord.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.group

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.linemessenger.model.Group

class LineFAMessengerGroupListAdapter(private val context: Context, private val isInitMode: Boolean,
        private val viewModel: LineFAMessengerGroupViewModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Full backing data; filterList is a copy or subset of it, rebuilt only by setSearchMode and
     * setFilterWord.
     */
    private val groupList = ArrayList<Group>()
    private val filterList = ArrayList<Group>()

    /**
     * Group mid whose row shows the radio-on icon; compared with each row's groupMid during
     * binding and tap handling.
     */
    private var currentSelectMid: String? = ""

    private var isSearchMode = false

    /**
     * Assigned in onAttachedToRecyclerView, so the adapter must be attached before any row is
     * bound.
     */
    private lateinit var requestManager: RequestManager

    private var itemTouchListener: RecyclerView.OnItemTouchListener? = null

    class HeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val searchFrame = view.findViewById<ConstraintLayout>(R.id.line_fa_group_list_search_frame)
        val searchButton: AppCompatTextView = view.findViewById(R.id.line_fa_group_list_search_button)
        val searchGuide: AppCompatTextView = view.findViewById(R.id.line_fa_group_list_search_guide)
    }

    class GroupViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val selector: AppCompatImageView = view.findViewById(R.id.line_fa_group_list_item_selector)
        val groupImage: AppCompatImageView = view.findViewById(R.id.line_fa_group_list_item_group_image)
        val groupName: AppCompatTextView = view.findViewById(R.id.line_fa_group_list_item_group_name)
    }

    init {
        setHasStableIds(true)
    }

    fun setUserSelectedMid(mid: String?) {
        // A null mid is stored as an empty string.
        currentSelectMid = mid ?: ""
    }

    override fun getItemCount(): Int {
        return if (isSearchMode) {
            filterList.size
        } else {
            // For example, three groups give four items: the header at position 0 and the groups
            // at positions 1 to 3.
            groupList.size + 1//include header
        }
    }

    override fun getItemId(position: Int): Long {
        if (isSearchMode) {
            // Returns -2 when nothing matches the filter.
            return if (filterList.isEmpty()) {
                -2
            } else {
                // Row ids come from the Group's hashCode, as stable ids require.
                filterList[position].hashCode().toLong()
            }
        } else {
            return if (position < 1) {
                -1
            } else {
                groupList[position - 1].hashCode().toLong()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && !isSearchMode) {
            // The holder classes' hashCodes serve as view-type ids; onCreateViewHolder compares
            // against the same value.
            HeaderViewHolder::class.java.hashCode()
        } else {
            GroupViewHolder::class.java.hashCode()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        requestManager = Glide.with(recyclerView)

        // Single taps on group rows change the selection; taps on the header or on empty space
        // fall through to the default result.
        val detector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                e?.let { event ->
                    recyclerView.findChildViewUnder(event.x, event.y)?.let { view ->
                        recyclerView.findContainingViewHolder(view)?.let { holder ->
                            if (holder is GroupViewHolder) {
                                val mid = if (isSearchMode) {
                                    filterList[holder.adapterPosition].groupMid
                                } else {
                                    groupList[holder.adapterPosition - 1].groupMid
                                }
                                viewModel.setUserSelectedMid(mid)

                                // Finds the row of the previous selection before currentSelectMid
                                // is overwritten, so both rows can be redrawn. If no row matches,
                                // position 0 is refreshed.
                                var currentMidAdapterPos = 0
                                if (isSearchMode) {
                                    filterList.forEachIndexed { index, group ->
                                        if (group.groupMid == currentSelectMid) {
                                            currentMidAdapterPos = index
                                        }
                                    }
                                } else {
                                    groupList.forEachIndexed { index, group ->
                                        if (group.groupMid == currentSelectMid) {
                                            // Adds one to skip the header, e.g. list index 2
                                            // becomes adapter position 3.
                                            currentMidAdapterPos = index + 1
                                        }
                                    }
                                }
                                // Must follow the lookup above; assigning earlier would make it
                                // find the new row instead of the old one.
                                currentSelectMid = mid

                                // Rebinding both rows makes onBindViewHolder swap the radio icons.
                                notifyItemChanged(currentMidAdapterPos)
                                notifyItemChanged(holder.adapterPosition)

                                return true
                            }
                        }
                    }
                }
                return super.onSingleTapUp(e)
            }
        })

        val touchListener = object: RecyclerView.OnItemTouchListener{
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // The detector sees every event. When a tap on a group row makes it return true,
                // the RecyclerView intercepts that event.
                return detector.onTouchEvent(e)
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        }
        // Kept so that onDetachedFromRecyclerView can remove the same listener instance.
        itemTouchListener = touchListener
        recyclerView.addOnItemTouchListener(touchListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroupViewHolder) {
            val data = if (isSearchMode) {
                filterList[position]
            } else {
                groupList[position - 1]
            }
            // Exactly the row whose mid equals currentSelectMid shows the filled radio.
            holder.selector.setImageResource(if (data.groupMid.equals(currentSelectMid)) {
                R.drawable.ic_radio_on
            } else {
                R.drawable.ic_radio_off
            })
            holder.groupName.text = data.groupName
            // Loads through the Glide manager bound to the RecyclerView, cropping the picture into
            // a circle.
            requestManager.load(data.pictureUrl).apply(RequestOptions.circleCropTransform()).into(holder.groupImage)
        } else if (holder is HeaderViewHolder) {
            holder.searchButton.setText(R.string.line_init_search_name)
            holder.searchGuide.setText(R.string.line_init_set_comm_group)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == HeaderViewHolder::class.java.hashCode()) {
            val view = LayoutInflater.from(context).inflate(R.layout.line_fa_group_list_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.line_fa_group_list_item, parent, false)
            GroupViewHolder(view)
        }
        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels pending image loads tied to this RecyclerView, and removes the listener so a
        // later re-attach does not stack a second one.
        requestManager.clear(recyclerView)
        itemTouchListener?.let { recyclerView.removeOnItemTouchListener(it) }
        itemTouchListener = null
    }

    /**
     * Does not notify the RecyclerView or rebuild filterList.
     */
    fun replaceAll(list: List<Group>) {
        groupList.clear()
        groupList.addAll(list)
    }

    fun setSearchMode(isSearch: Boolean) {
        isSearchMode = isSearch
        // Entering search mode starts with every group shown; leaving it empties the filter list.
        filterList.clear()
        if (isSearchMode) {
            filterList.addAll(groupList)
        }
        notifyDataSetChanged()
    }

    /**
     * A null or empty word restores the full list; otherwise only names containing the word are
     * kept.
     */
    fun setFilterWord(word: CharSequence?) {
        if (word.isNullOrEmpty()) {
            filterList.clear()
            filterList.addAll(groupList)
        } else {
            filterList.clear()
            filterList.addAll(groupList.filter {
                // String.contains is case-sensitive here, so "Fam" matches "Family" but not
                // "family".
                it.groupName.contains(word)
            })
        }
        notifyDataSetChanged()
    }
}
