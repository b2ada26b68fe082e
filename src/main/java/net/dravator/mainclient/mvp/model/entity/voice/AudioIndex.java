/*
 * Groups three lists: AiCarouselItem entries, AudioItem carousel entries and AudioChannelItem
 * channels. All three are stored and returned by reference without copying, and each stays null
 * until its setter runs.
 */
package net.dravator.mainclient.mvp.model.entity.voice;

import java.util.List;

public class AudioIndex {

    private List<AiCarouselItem> aiCarousel;
    private List<AudioItem> carouselList;
    private List<AudioChannelItem> channelList;


    public List<AiCarouselItem> getAiCarousel() {
        return aiCarousel;
    }

    public List<AudioItem> getCarouselList() {
        return carouselList;
    }

    public List<AudioChannelItem> getChannelList() {
        return channelList;
    }

    public void setAiCarousel(List<AiCarouselItem> aiCarousel) {
        this.aiCarousel = aiCarousel;
    }

    public void setCarouselList(List<AudioItem> carouselList) {
        this.carouselList = carouselList;
    }

    public void setChannelList(List<AudioChannelItem> channelList) {
        this.channelList = channelList;
    }

    /**
     * Builds the text from each list's own toString, so the output grows with list size and a list
     * that was never set prints as null.
     */
    @Override
    public String toString() {
        return "AudioIndex{" +
                "aiCarousel=" + aiCarousel +
                ", carouselList=" + carouselList +
                ", channelList=" + channelList +
                '}';
    }
}
