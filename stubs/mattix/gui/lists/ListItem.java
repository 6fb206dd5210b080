/* Stand-in for the missing mattix library: an item of a list, its text and its data. */
package mattix.gui.lists;

public class ListItem {

  public final String text;
  public final Object data;

  public ListItem(String text, Object data) {
    this.text = text;
    this.data = data;
  }
}
