package com.solrolin.app.posn.internal;

import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.Image;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * The picture of an id (a pay method's button image), scaled to the label that holds it: the
 * file images/&lt;id&gt;.png (or .gif, .jpg) in the launch folder; null when there is none.
 */
public class ScaledIdImageGetter {

    private static final String[] TYPES = {".png", ".gif", ".jpg"};

    public Icon getIdImage(String id, JLabel containingLabel) {
        File folder = EpbSharedObjects.getApplicationLaunchPath();
        if (id == null || folder == null) {
            return null;
        }
        for (String type : TYPES) {
            File file = new File(new File(folder, "images"), id + type);
            if (file.isFile()) {
                ImageIcon icon = new ImageIcon(file.getPath());
                int width = containingLabel.getWidth() > 0 ? containingLabel.getWidth() : icon.getIconWidth();
                int height = containingLabel.getHeight() > 0 ? containingLabel.getHeight() : icon.getIconHeight();
                return new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
            }
        }
        return null;
    }
}
