/*
 * Assembles a Properties object with HotRod client settings and hands it to configureInfinispan.
 * The settings are three protobuf schema texts, a ProtoStream marshaller object, and an XML
 * definition for a local cache named JOB_DETAILS. The result is stored under proxykey72, which the
 * Arc task reads as one of its bean container listeners, so this task must run before that one.
 * Each value is first held in an Object variable set to null and overwritten in its own block
 * before the put, so no null reaches Properties. The schemas and the cache XML refer to one
 * another by name and must be changed together.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Properties;

public class InfinispanClientProcessor$build708837760 implements StartupTask {


    @Override
    public void deploy(StartupContext __context) {
        __context.setCurrentBuildStepName("InfinispanClientProcessor.build");
        deploy_0(__context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext __context, Object[] __array) {
        io.quarkus.infinispan.client.runtime.InfinispanRecorder __bean = new io.quarkus.infinispan.client.runtime.InfinispanRecorder();
        // Entries go in with put, not setProperty, so the marshaller can be stored as an object
        // rather than a string. Properties.getProperty returns null for non-string values, so that
        // entry must be read with get. Properties also rejects null keys and values, so every
        // value put here must be non-null.
        Properties properties = new Properties();
        Object loadedConfigNode1 = null;

        {
            // The job schema declares the messages JobDetails, Recipient and Trigger in package
            // job.service. The qualified names job.service.JobDetails and job.service.Trigger are
            // the indexed entities in the cache XML below. The field numbers are protobuf wire
            // tags: renumbering or reusing one changes how existing entries decode. The cache
            // persists to a file store, so entries written earlier are read back with these tags.
            // Annotations such as @Indexed and @Field are written inside block comments in the
            // schema text rather than as protobuf options.
            loadedConfigNode1 = "package job.service;\n\n/* @Indexed */\nmessage JobDetails {\n  optional string id = 1;\n  optional string correlationId = 2;\n  /* @Field(store = Store.YES) */\n  optional string status = 3;//enum\n  optional int64 lastUpdate = 4;\n  optional int32 retries = 5;\n  /* @Field(store = Store.YES)  @SortableField */\n  optional int32 priority = 6;\n  optional int32 executionCounter = 7;\n  optional string scheduledId = 8;\n  optional string payload = 9; //serialized as json to be generic\n  optional Recipient recipient = 10; //serialized as json to be generic\n  /* @Field(store = Store.YES) */\n  optional Trigger trigger = 11; //serialized as json to be generic\n  optional string type = 12;//enum\n}\n\nmessage Recipient {\n  optional string endpoint = 1;\n}\n\n/* @Indexed */\nmessage Trigger {\n  optional string classType = 1;//indicates the java class to instantiate\n  optional int64 startTime = 2;\n  optional int64 endTime = 3;\n  optional int32 repeatLimit = 4;\n  optional int32 repeatCount = 5;\n  /* @Field(store = Store.YES) */\n  optional int64 nextFireTime = 6;\n  optional int64 period = 7;\n}";
        }
        // The part after "infinispan.client.hotrod.protofile." names the schema file, here
        // library.proto. Every key in this method is distinct, and Properties, being a Hashtable,
        // keeps only the last value put under a key.
        properties.put("infinispan.client.hotrod.protofile.library.proto", loadedConfigNode1);
        Object loadedConfigNode2 = null;

        {
            // The wrapping schema defines org.infinispan.protostream.WrappedMessage, the type the
            // query schema below uses for named parameter values, results and projections.
            loadedConfigNode2 = "syntax = \"proto2\";\n\npackage org.infinispan.protostream;\n\n/**\n * Protobuf messages do not indicate their message type or structure. Readers of protobuf data streams are expected to\n * know in advance what message type to expect next in the stream. Also, the wire format is not self-delimiting so the\n * length of the next message must be computed based on the known schema so that not too much nor too little is read.\n * This is particularly important if a sequence of multiple messages are contained in a stream. A detailed explanation\n * is offered here: https://developers.google.com/protocol-buffers/docs/techniques#streaming\n * <p>\n * WrappedMessage solves this problem of self-describing messages by allowing the stream reader to detect\n * the type of the message. Still, only the type name (or type id) is provided but the actual schema is not provided as\n * it would not be efficient to carry so much information over the wire with each message. The application is expected\n * to have knowledge of the schema and use it once it learns the type name/id.\n * <p>\n * This is similar to 'google.protobuf.Any' but is also able to handle scalars not just messages.\n * <p>\n * Fields should ideally arrive in the data stream in the order defined here for efficiency reasons, but implementations\n * should be able to deal with any field order.\n *\n * @TypeId(0)\n */\nmessage WrappedMessage {\n\n   // Exactly one of the following fields is used if the wrapped value is a primitive (scalar) type.\n   oneof scalarOrMessage {\n      double wrappedDouble = 1;\n      float wrappedFloat = 2;\n      int64 wrappedInt64 = 3;\n      uint64 wrappedUInt64 = 4;\n      int32 wrappedInt32 = 5;\n      fixed64 wrappedFixed64 = 6;\n      fixed32 wrappedFixed32 = 7;\n      bool wrappedBool = 8;\n      string wrappedString = 9;\n      bytes wrappedBytes = 10;\n      uint32 wrappedUInt32 = 11;\n      sfixed32 wrappedSFixed32 = 12;\n      sfixed64 wrappedSFixed64 = 13;\n      sint32 wrappedSInt32 = 14;\n      sint64 wrappedSInt64 = 15;\n\n      /** There is no native char type in protobuf so it is mapped to int32. */\n      int32 wrappedChar = 20;\n\n      /** There is no native short type in protobuf so it is mapped to int32. */\n      int32 wrappedShort = 21;\n\n      /** There is no native byte type in protobuf so it is mapped to int32. */\n      int32 wrappedByte = 22;\n\n      /** There is no native Date type in protobuf so it is mapped to int64 (milliseconds). */\n      int64 wrappedDateMillis = 23;\n\n      /**\n      * There is no native Instant type in protobuf so it is mapped to an int64 (the seconds) + an int32 (the nanoseconds).\n      * The field wrappedInstantNanos must be also present if this field is present.\n      * A close equivalent to this, with binary compatible representation, is google.protobuf.Timestamp defined in timestamp.proto.\n      */\n      int64 wrappedInstantSeconds = 24;\n\n      /**\n       * This is used if the wrapped value is an enum. The actual type is indicated by oneof typeNameOrId, which\n       * is required if this field is present.\n       */\n      int32 wrappedEnum = 18;\n\n      /**\n       * Stores the message's protobuf encoded bytes when the wrapped value is a message type.\n       * This is similar to google.protobuf.Any.value field. The actual type is indicated by oneof typeNameOrId, which\n       * is required if this field is present.\n       */\n      bytes wrappedMessage = 17;\n\n      /**\n       * A flag that indicates that the contents of the wrapper is empty/null.\n       */\n      bool wrappedEmpty = 26;\n   }\n\n   /**\n    * The nanoseconds of the Instant. Always present if wrappedInstantSeconds is present.\n    * This field is declared outside of scalarOrMessage oneof because it's not legal to have two of the oneof fields\n    * present simultaneously in the data stream.\n    */\n   optional int32 wrappedInstantNanos = 25;\n\n   /**\n    * Stores the fully qualified type name or the optional numeric type id of the payload. This is not used for primitive types\n    * (scalars), only for message and enum types.\n    */\n   oneof typeNameOrId {\n\n      /**\n       * Stores the fully qualified type name if the wrapped value is a message or an enum type.\n       * This is similar to google.protobuf.Any.type_url field.\n       */\n      string wrappedTypeName = 16;\n\n      /**\n       * This is used as an alternative to wrappedTypeName if a unique id was assigned to the type with the TypeId\n       * annotation. Values in the range 0..65535 are reserved for internal use by Protostream and other projects\n       * from the Infinispan organisation.\n       */\n      uint32 wrappedTypeId = 19;\n   }\n\n   /**\n    * Number of repeated elements. Optional; if present it indicates a container (array or Collection). The value must\n    * be positive, or 0 if the array/collection is empty. If this is present, then containerTypeNameOrId and\n    * containerMessage must also be present.\n    */\n   optional uint32 wrappedContainerSize = 27;\n\n   oneof wrappedContainerTypeNameOrId {\n\n      /**\n       * Stores the fully qualified type name if the container.\n       */\n      string wrappedContainerTypeName = 28;\n\n      /**\n       * This is used as an alternative to wrappedContainerTypeName if a unique id was assigned to the type with the\n       */\n      uint32 wrappedContainerTypeId = 29;\n   }\n\n   /**\n    * The fields of the container itself. Must always be present when wrappedContainerSize is present. If the container\n    * type itself does not have any fields then this will be a zero length bytes field.\n    */\n   optional bytes wrappedContainerMessage = 30;\n}\n";
        }
        // This key's file name, org/infinispan/protostream/message-wrapping.proto, is the exact
        // path that the query schema imports, so the two must be changed together.
        properties.put("infinispan.client.hotrod.protofile.org/infinispan/protostream/message-wrapping.proto", loadedConfigNode2);
        // A new marshaller instance is created on each deploy call and stored as an object, not as
        // a class name.
        org.infinispan.commons.marshall.ProtoStreamMarshaller loadedConfigNode3 = new org.infinispan.commons.marshall.ProtoStreamMarshaller();
        properties.put("infinispan.client.hotrod.marshaller", loadedConfigNode3);
        Object loadedConfigNode4 = null;

        {
            // The XML declares one local cache, JOB_DETAILS, with its index kept on the filesystem
            // under the path jobs-service and a file-store for persistence. It lists the two
            // job.service types from the job schema as indexed entities. Renaming either message
            // in the schema without updating these entries leaves the index naming a type that no
            // schema defines.
            loadedConfigNode4 = "<infinispan><cache-container shutdown-hook=\"DEFAULT\"><local-cache name=\"JOB_DETAILS\"><indexing storage=\"filesystem\" path=\"jobs-service\"><indexed-entities><indexed-entity>job.service.JobDetails</indexed-entity><indexed-entity>job.service.Trigger</indexed-entity></indexed-entities></indexing><persistence> <file-store/> </persistence> </local-cache></cache-container></infinispan>";
        }
        // The cache name sits in the key between "cache." and ".configuration" and matches the
        // name attribute of local-cache in the XML; change both together.
        properties.put("infinispan.client.hotrod.cache.JOB_DETAILS.configuration", loadedConfigNode4);
        Object loadedConfigNode5 = null;

        {
            // The query schema declares package org.infinispan.query.remote.client and imports the
            // wrapping schema, whose WrappedMessage it uses in QueryRequest, QueryResponse,
            // FilterResult and ContinuousQueryResult. Its own comments define the result layout: a
            // QueryResponse with projections carries numResults times projectionSize results. For
            // example, 3 rows of 2 projected values give 6 WrappedMessage entries, laid out row by
            // row.
            loadedConfigNode5 = "/**********************************************************************************************************************\n *                                  REMOTE QUERY RELATED PROTOBUF DEFINITIONS                                         *\n *                                                                                                                    *\n *         Allocated TypeId range is: [4400 .. 4599] (see org.infinispan.commons.marshall.ProtoStreamTypeIds)         *\n *         Actually used range is: [4400 .. 4403]                                                                     *\n *********************************************************************************************************************/\n\nimport \"org/infinispan/protostream/message-wrapping.proto\";\n\npackage org.infinispan.query.remote.client;\n\n/**\n * @TypeId(4400)\n */\nmessage QueryRequest {\n\n   /**\n    * The query string, in Infinispan's query language aka Ickle (a JP-QL micro-subset with full-text enhancements).\n    */\n   required string queryString = 1;\n\n   /**\n    * The number of matching results to skip before the first returned result.\n    */\n   optional int64 startOffset = 3;\n\n   /**\n    * Maximum number of matching results to return.\n    */\n   optional int32 maxResults = 4;\n\n   /**\n    * Multiple, optional, named parameters. Each name must occur only once.\n    */\n   repeated NamedParameter namedParameters = 5;\n\n   /**\n    * Whether the query is limited to the data from node that receives the request\n    */\n   optional bool local = 6;\n\n   message NamedParameter {\n\n      /**\n       * Parameter unique name.\n       */\n      required string name = 1;\n\n      /**\n       * Parameter value.\n       */\n      required org.infinispan.protostream.WrappedMessage value = 2;\n   }\n}\n\n/**\n * @TypeId(4401)\n */\nmessage QueryResponse {\n\n   /**\n    * The number of returned results.\n    */\n   required int32 numResults = 1;\n\n   /**\n    * Indicates presence and size of projections.\n    *\n    *      0 - no projection\n    * 1 .. N - projection with N components\n    *    < 0 - illegal value\n    */\n   required int32 projectionSize = 2;\n\n   /**\n    * The list of matching results. The size should be either numResults, if no projections are used, or numResults *\n    * projectionSize otherwise. If projections are used, then each group of projectionSize consecutive elements\n    * represent together a row from the result. We use this simple schema in order to avoid bi-dimensional arrays when\n    * projections are present.\n    */\n   repeated org.infinispan.protostream.WrappedMessage results = 3;\n\n   /**\n    * Total number of results that match the query. This is usually larger than numResults due to\n    * QueryRequest.startOffset and QueryRequest.maxResults.\n    */\n   required int64 totalResults = 4;\n}\n\n/**\n * @TypeId(4402)\n */\nmessage FilterResult {\n\n   optional bytes instance = 1;\n\n   repeated org.infinispan.protostream.WrappedMessage projection = 2;\n\n   repeated org.infinispan.protostream.WrappedMessage sortProjection = 3;\n}\n\n/**\n * @TypeId(4403)\n */\nmessage ContinuousQueryResult {\n\n   enum ResultType {\n      LEAVING = 0;\n      JOINING = 1;\n      UPDATED = 2;\n   }\n\n   required ResultType resultType = 1;\n\n   required bytes key = 2;\n\n   /* Only present if resultType is JOINING or UPDATED and 'projection' field is missing */\n   optional bytes value = 3;\n\n   /* Only present if resultType is JOINING or UPDATED and 'value' field is missing */\n   repeated org.infinispan.protostream.WrappedMessage projection = 4;\n}\n";
        }
        // Three schemas are registered in all: the job schema, the wrapping schema and this one.
        // Properties keeps no insertion order, so configureInfinispan cannot rely on the order of
        // these puts.
        properties.put("infinispan.client.hotrod.protofile.org/infinispan/query/remote/client/query.proto", loadedConfigNode5);
        Object result1 = null;
        // configureInfinispan is called only after all five entries have been put.
        result1 = __bean.configureInfinispan(properties);
        // The Arc task reads proxykey72 as its second bean container listener.
        __context.putValue("proxykey72", result1);
    }

    /**
     * Returns a new empty array on each call; deploy_0 receives it as __array.
     */
    public Object[] $quarkus$createArray() {
        return new Object[ 0];
    }

}
