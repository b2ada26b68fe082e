/*
 * Holds one vote option as a plain mutable bean: its id, the parent vote's id, display text, image
 * URL, sequence number, result count, an int votedBefore value and a boolean selection flag.
 * Nothing here validates or derives values. Each getter returns what its setter last stored; until
 * then, ints read 0, strings read null and the flag reads false.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class VoteItem implements Serializable{
     private int votedBefore;
     private String imageurl;
     private String voteoptions;
     private int optionseq;
     private int voteMainId;
     private int resultcount;
     /**
      * Its accessors are isSelect and setSelect, so tools that name properties from accessors see
      * a property called select, not isSelect.
      */
     private boolean isSelect;
     private int id;

     public int getId() {
          return id;
     }

     public String getImageurl() {
          return imageurl;
     }

     public int getOptionseq() {
          return optionseq;
     }

     public int getResultcount() {
          return resultcount;
     }

     public int getVoteMainId() {
          return voteMainId;
     }

     public int getVotedBefore() {
          return votedBefore;
     }

     public String getVoteoptions() {
          return voteoptions;
     }

     public boolean isSelect() {
          return isSelect;
     }

     public void setId(int id) {
          this.id = id;
     }

     public void setImageurl(String imageurl) {
          this.imageurl = imageurl;
     }

     public void setOptionseq(int optionseq) {
          this.optionseq = optionseq;
     }

     public void setResultcount(int resultcount) {
          this.resultcount = resultcount;
     }

     public void setSelect(boolean select) {
          isSelect = select;
     }

     public void setVoteMainId(int voteMainId) {
          this.voteMainId = voteMainId;
     }

     public void setVotedBefore(int votedBefore) {
          this.votedBefore = votedBefore;
     }

     public void setVoteoptions(String voteoptions) {
          this.voteoptions = voteoptions;
     }
}
