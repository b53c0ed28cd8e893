/*
 * Shows one row per InitExamAction constant, in declaration order. Each row's text is that
 * action's string resource formatted with the current keyword.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.linemessenger.e.InitExamAction

/** The guide's example phrases (send, read, stop), each naming the bot's group. */
class LineFAMessengerGuideAdapter(private val context: Context) : RecyclerView.Adapter<LineFAMessengerGuideAdapter.ExamViewHolder>() {

    /**
     * Read once; the row count is the number of constants.
     */
    private val actions = InitExamAction.values()
    private var keyword: String = ""

    class ExamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: AppCompatTextView = view.findViewById(R.id.line_fa_guide_item_text)
    }

    fun setKeyword(type: String?) {
        // A null keyword becomes an empty string. Nothing is notified here, so rows already bound
        // keep their text until they are bound again.
        keyword = type ?: ""
    }

    override fun getItemCount(): Int = actions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder =
        ExamViewHolder(LayoutInflater.from(context).inflate(R.layout.line_fa_guide_item, parent, false))

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        // The keyword is the format argument of labelRes.
        holder.text.text = context.getString(actions[position].labelRes, keyword)
    }
}
