/*
 * Immutable value that pairs a route index with a default flag, and equality and hashing both use
 * the two fields.
 */
package app.map.bridge;

public final class RouteSelection {

  private final int index;
  private final boolean isDefault;

  public RouteSelection(int index, boolean isDefault) {
    this.index = index;
    this.isDefault = isDefault;
  }

  public final int getIndex() {
    return index;
  }

  public final boolean isDefault() {
    return isDefault;
  }

  @Override
  public boolean equals(Object other) {
    // Returns true for the same instance. Otherwise the other object must be a RouteSelection with
    // an equal index and flag, and null fails the instanceof test.
    if (this != other) {
      if (other instanceof RouteSelection) {
        RouteSelection selection = (RouteSelection)other;
        if (this.index == selection.index && this.isDefault == selection.isDefault) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // The hash is index*31 plus 1 when the selection is the default. For example, index 2 gives 63
    // as the default and 62 when it is not.
    int result = this.index * 31;
    int flag = this.isDefault ? 1 : 0;
    if (flag != 0) {
      flag = 1;
    }

    return result + flag;
  }

  @Override
  public String toString() {
    return "RouteSelection(index=" + this.index + ", isDefault=" + this.isDefault + ")";
  }
}
