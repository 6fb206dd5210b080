/* Stand-in for the missing mattix library: hears a pick in a drop-down list. */
package mattix.gui.lists;

public interface DropDownListBoxListener {

  void listItemSelected(DropDownListBox source, ListItem item);
}
