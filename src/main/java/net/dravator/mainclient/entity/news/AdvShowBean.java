/*
 * Identifies one ad display by ad id, sequence id and position, which are set in the constructor
 * and compared field by field.
 */
package net.dravator.mainclient.entity.news;

/**
* @ClassName: AdvShowBean 
* @Description: 广告结点类
 */
public class AdvShowBean {
 private String ad_id;
 private String seq_id;
 private String ad_pos;
 public AdvShowBean(String ad_id, String seq_id, String ad_pos) {
	this.ad_id = ad_id;
	this.seq_id = seq_id;
	this.ad_pos = ad_pos;
}

 /**
  * True only when adv is non-null and all three field pairs are non-null and equal; if a field is
  * null on both sides, the result is still false.
  */
 public boolean equals(AdvShowBean adv){
  return adv != null && adv.getAd_id()!=null && ad_id != null && adv.getAd_id().equals(ad_id) && adv.getAd_pos()!=null && ad_pos != null
          && adv.getAd_pos().equals(ad_pos) && adv.getSeq_id()!=null && seq_id != null && adv.getSeq_id().equals(seq_id);
 }
 
public String getAd_id() {
	return ad_id;
}
public void setAd_id(String ad_id) {
	this.ad_id = ad_id;
}
public String getSeq_id() {
	return seq_id;
}
public void setSeq_id(String seq_id) {
	this.seq_id = seq_id;
}

public String getAd_pos() {
	return ad_pos;
}

public void setAd_pos(String ad_pos) {
	this.ad_pos = ad_pos;
}



}
