/*
 * Lists the people of one session role, building each row in code. A row is a vertical
 * LinearLayout with the name, the company and a divider one dp high. Colours are fixed at
 * construction and applied when rows are created. Binding only sets the texts and the click
 * listener for the person at that position. A null role list is treated as empty.
 */
package app.program.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.dp
import at.intros.api.models.User

/** The people of one session role: name and company; a tap opens the person's profile. */
class SessionRolesAdapter(
    private val nameColor: Int,
    private val backgroundColor: Int,
    private val companyColor: Int,
    private val highlightColor: Int,
    private val dividerColor: Int,
    private val onUserClicked: (Long?) -> Unit,
    roles: List<User>?,
) : RecyclerView.Adapter<SessionRolesAdapter.UserViewHolder>() {
    private val users = roles.orEmpty()

    /**
     * Holds the row and its two text views, so binding needs no view lookups.
     */
    class UserViewHolder(val row: LinearLayout, val name: TextView, val company: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16.dp, 8.dp, 16.dp, 8.dp)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundColor(backgroundColor)
        }
        // highlightColor is used as the text selection highlight of the name.
        val name = TextView(parent.context).apply { setTextColor(nameColor); setHighlightColor(highlightColor) }
        val company = TextView(parent.context).apply { setTextColor(companyColor) }
        row.addView(name)
        row.addView(company)
        // -1 is MATCH_PARENT, giving a full-width divider one dp high at the bottom of each row.
        row.addView(android.view.View(parent.context).apply { setBackgroundColor(dividerColor) }, LinearLayout.LayoutParams(-1, 1.dp))
        return UserViewHolder(row, name, company)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        holder.name.text = user.name
        holder.company.text = user.companyName
        // The listener is replaced on every bind, so a recycled row opens the person it now shows;
        // a null id is passed on unchanged.
        holder.row.setOnClickListener { onUserClicked(user.id) }
    }

    override fun getItemCount() = users.size
}
