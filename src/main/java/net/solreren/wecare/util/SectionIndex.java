package net.solreren.wecare.util;

import android.widget.SectionIndexer;

import java.util.Arrays;

/**
 * 快速索引
 * 
 */
public class SectionIndex implements SectionIndexer {

  private String[] sections; // 首字母列表
  private int[] sectionStarts; // 每个分组的起始位置
  private int totalCount; // 总数

  /**
   * counts[i] is the item count of section i, and starts are running sums. For example, counts 3,
   * 2, 4 give starts 0, 3, 5 and totalCount 9. The letters array is changed in place: null entries
   * become empty strings and the others are trimmed.
   */
  public SectionIndex(String[] letters, int[] counts) {
    if (letters == null || counts == null) {
      throw new NullPointerException();
    }
    if (letters.length != counts.length) {
      throw new IllegalArgumentException("The sections and counts arrays must have the same length");
    }

    this.sections = letters;
    sectionStarts = new int[counts.length];
    int offset = 0;
    for (int i = 0; i < counts.length; i++) {
      if (sections[i] == null) {
        sections[i] = "";
      } else {
        sections[i] = sections[i].trim();
      }
      sectionStarts[i] = offset;
      offset += counts[i];
    }
    totalCount = offset;
  }

  @Override
  public int getPositionForSection(int section) {
    if (section < 0 || section >= sections.length) {
      return -1;
    }
    return sectionStarts[section];
  }

  @Override
  public int getSectionForPosition(int position) {
    if (position < 0 || position >= totalCount) {
      return -1;
    }
    // binarySearch needs sectionStarts in ascending order, which holds while no count is negative.
    // A zero count makes two starts equal, and the search may land on either of them.
    int index = Arrays.binarySearch(sectionStarts, position);

    /*
     * Consider this example: section positions are 0, 3, 5; the supplied
     * position is 4. The section corresponding to position 4 starts at
     * position 3, so the expected return value is 1. Binary search will not
     * find 4 in the array and thus will return -insertPosition-1, i.e. -3.
     * To get from that number to the expected value of 1 we need to negate
     * and subtract 2.
     */
    return index >= 0 ? index : -index - 2;
  }

  @Override
  public Object[] getSections() {
    // Returns the same trimmed array that was passed in, not a copy.
    return sections;
  }
}
