/*
 * Supplies fragments to a ViewPager from two parallel lists that addFragment fills. addFragment
 * does not call notifyDataSetChanged, so pages added after the adapter is set are not announced to
 * the pager.
 */
package ir.eldaria.client.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages are the added fragments in the order addFragment was called; each keeps its title.
 */
class ViewPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * fragments and titles stay the same length because addFragment appends to both; a page
     * position indexes into each.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
