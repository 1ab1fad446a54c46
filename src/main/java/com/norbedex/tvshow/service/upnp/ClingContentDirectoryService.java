/*
 * Answers UPnP ContentDirectory Browse requests with a fixed two-level tree: the root holds three
 * category containers, and each category id lists media items read from MediaContentDao. browse
 * asks ContainerFactory for the children of the requested id, copies its sub-containers and items
 * into a DIDL document, serialises that to XML and reports the child count. Each call builds the
 * tree afresh, so every category browse queries the device's media again.
 */
package com.norbedex.tvshow.service.upnp;

import com.norbedex.tvshow.MApplication;
import com.norbedex.tvshow.MediaContentDao;
import com.norbedex.tvshow.VConstants;
import com.norbedex.tvshow.bean.VItem;

import java.util.List;

import org.fourthline.cling.support.contentdirectory.AbstractContentDirectoryService;
import org.fourthline.cling.support.contentdirectory.ContentDirectoryErrorCode;
import org.fourthline.cling.support.contentdirectory.ContentDirectoryException;
import org.fourthline.cling.support.contentdirectory.DIDLParser;
import org.fourthline.cling.support.model.BrowseFlag;
import org.fourthline.cling.support.model.BrowseResult;
import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.SortCriterion;
import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;

/**
 * desc   : UPnP自定义的目录管理器
 */
public class ClingContentDirectoryService extends AbstractContentDirectoryService {

    /**
     * Only objectID shapes the answer. browseFlag, filter, firstResult, maxResults and orderby are
     * not read, so the whole list comes back in one page.
     */
    @Override
    public BrowseResult browse(String objectID, BrowseFlag browseFlag, String filter, long firstResult, long maxResults, SortCriterion[] orderby) throws ContentDirectoryException {
        DIDLContent didl = new DIDLContent();
        Container rootContainer = ContainerFactory.createContainer(objectID);
        //将不同的容器增加到分类列
        //增加不同分类
        for (Container container : rootContainer.getContainers()) {
            didl.addContainer(container);
        }
        //增加容器内的子项
        for (Item item : rootContainer.getItems()) {
            didl.addItem(item);
        }

        // The same count is passed as both the returned number and the total matches. Browsing the
        // root gives 3 and 3; an unknown id gives an empty DIDL document and 0.
        int count = rootContainer.getChildCount();
        String resultXML = "";
        try {
            resultXML = new DIDLParser().generate(didl);
        } catch (Exception ex) {
            // A serialisation failure becomes a CANNOT_PROCESS UPnP error rather than an empty
            // result.
            throw new ContentDirectoryException(
                    ContentDirectoryErrorCode.CANNOT_PROCESS,
                    ex.toString());
        }
        return new BrowseResult(resultXML, count, count);
    }

    /**
     * Builds a throwaway container that carries only the children of one object id and their
     * count. It never gets an id or title of its own.
     */
    static class ContainerFactory {
        static Container createContainer(String objectId) {
            Container container = new Container();
            // The count starts at 0 and rises by one per added child, so an id that matches no
            // branch returns a container with count 0.
            container.setChildCount(0);//注意初始化个数

            if (VConstants.ROOT_OBJECT_ID.equals(objectId)) {
                Container audioContainer = new Container();
                // The category ids "10", "30" and "20" must match the branches below, because a
                // client browses into a category by sending this id back as objectID.
                audioContainer.setId("10");      //这里的ID代表类型
                audioContainer.setParentID(VConstants.ROOT_OBJECT_ID); //根目录
                audioContainer.setClazz(VItem.AUDIO_CLASS);
                audioContainer.setTitle("Audios");
                container.addContainer(audioContainer);
                container.setChildCount(container.getChildCount() + 1);       //计数

                Container imageContainer = new Container();
                imageContainer.setId("30");      //这里的ID代表类型
                imageContainer.setParentID(VConstants.ROOT_OBJECT_ID); //根目录
                imageContainer.setClazz(VItem.IMAGE_CLASS);
                imageContainer.setTitle("Images");
                container.addContainer(imageContainer);
                container.setChildCount(container.getChildCount() + 1);       //计数

                Container videoContainer = new Container();
                videoContainer.setId("20");      //这里的ID代表类型
                videoContainer.setParentID(VConstants.ROOT_OBJECT_ID); //根目录
                videoContainer.setClazz(VItem.VIDEO_CLASS);
                videoContainer.setTitle("Videos");
                container.addContainer(videoContainer);
                container.setChildCount(container.getChildCount() + 1);       //计数

            } else if ("10".equals(objectId)) {
                // A new DAO is made per request, and the size of its list sets the count. For
                // example, five audio items give a child count of 5.
                MediaContentDao mediaContentDao = new MediaContentDao(MApplication.getContext());
                List<Item> audioList = mediaContentDao.getAudioItems();
                for (Item item : audioList) {
                    container.addItem(item);
                    container.setChildCount(container.getChildCount() + 1); //计数
                }
            } else if ("30".equals(objectId)) {
                MediaContentDao mediaContentDao = new MediaContentDao(MApplication.getContext());
                List<Item> imageList = mediaContentDao.getImageItems();
                for (Item item : imageList) {
                    container.addItem(item);
                    container.setChildCount(container.getChildCount() + 1); //计数
                }

            } else if ("20".equals(objectId)) {
                MediaContentDao mediaContentDao = new MediaContentDao(MApplication.getContext());
                List<Item> videoList = mediaContentDao.getVideoItems();
                for (Item item : videoList) {
                    container.addItem(item);
                    container.setChildCount(container.getChildCount() + 1); //计数
                }
            }
            return container;
        }
    }
}
