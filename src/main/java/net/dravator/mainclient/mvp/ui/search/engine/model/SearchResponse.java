/*
 * Plain bean for a search reply, nested four levels deep: a code and message, a data block with
 * title and subtitle, named groups, and items with name, summary, link and image. It holds no
 * parsing logic. Every field is private and is set and read only through the matching setter and
 * getter.
 */
package net.dravator.mainclient.mvp.ui.search.engine.model;

import java.util.List;

public class SearchResponse {


  /**
   * 返回码
   */
  private int code;
  /**
   * 信息
   */
  private String message;
  /**
   * 数据
   */

  private SearchData data;

  /**
   * Holds whatever was last passed to setCode; it is 0 if setCode was never called.
   */
  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Null until setData is called.
   */
  public SearchData getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setData(SearchData data) {
    this.data = data;
  }


  /**
   * Static nested class, so it can be created without an enclosing SearchResponse.
   */
  public static class SearchData{

    /**
     * 标题
     */
    private String title;
    /**
     * 副标题
     */
    private String subtitle;
    /**
     * 分组信息
     */
    private List<SearchGroup> groups;

    public String getTitle() {
      return title;
    }

    public String getSubtitle() {
      return subtitle;
    }

    /**
     * Returns the stored list reference, so changes the caller makes to it show up in this object.
     */
    public List<SearchGroup> getGroups() {
      return groups;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
    }

    /**
     * Keeps the passed list reference as is, without copying it.
     */
    public void setGroups(List<SearchGroup> groups) {
      this.groups = groups;
    }

    /**
     * Static nested class holding one named group; getItems returns the stored list, not a copy.
     */
    public static class SearchGroup {

      /**
       * 分组名称
       */
      private String name;
      /**
       * 分组内容项
       */
      private List<SearchItem> items;

      public List<SearchItem> getItems() {
        return items;
      }

      public String getName() {
        return name;
      }

      public void setItems(List<SearchItem> items) {
        this.items = items;
      }

      public void setName(String name) {
        this.name = name;
      }
      /**
       * Static nested class for one entry in a group; each of its four fields is null until its
       * setter is called.
       */
      public static class SearchItem{
        /**
         * 标题
         */
        private String name;
        /**
         * 摘要
         */
        private String summary;
        /**
         * 超链地址
         */
        private String url;
        /**
         * 配图地址
         */
        private String image;

        public String getName() {
          return name;
        }

        public String getSummary() {
          return summary;
        }

        public String getUrl() {
          return url;
        }

        public String getImage() {
          return image;
        }

        public void setName(String name) {
          this.name = name;
        }

        public void setSummary(String summary) {
          this.summary = summary;
        }

        public void setUrl(String url) {
          this.url = url;
        }

        public void setImage(String image) {
          this.image = image;
        }
      }
    }

  }
}
