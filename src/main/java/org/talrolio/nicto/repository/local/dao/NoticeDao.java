/*
 * Declares storage of one read flag per notice id: insert or replace a row, set its flag, read it,
 * or drop every row.
 */
package org.talrolio.nicto.repository.local.dao;

import org.talrolio.nicto.repository.local.entity.NoticeEntity;

/**
 * Read flags of notices, keyed by notice id.
 */
public interface NoticeDao {

    /**
     * False when the notice has no row yet.
     */
    boolean getNoticeReadById(int id);

    void updateNoticeRead(int id, boolean read);

    void insertNotice(NoticeEntity notice);

    void clearAll();
}
